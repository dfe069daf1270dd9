/*
 * Binds a list of strings to rows inflated from list_points_rows, each showing its string beside a
 * fixed search icon. Row views are reused through a ViewHolder kept in each view's tag.
 */
package com.solvorio.mytest.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.solvorio.mytest.R;
import com.solvorio.mytest.classes.ViewHolder;

import java.util.List;

public class RowsArrayAdapter extends ArrayAdapter<String> {
    private final Context context;
    private final List<String> values;

    public RowsArrayAdapter(Context context, List<String> values) {
        // Passes -1 as the layout resource, because this class's getView inflates its rows itself.
        super(context, -1, values);
        this.context = context;
        this.values = values;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //判斷View是否存在，如果不存在
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_points_rows, parent, false);
            ViewHolder viewHolder = new ViewHolder();
            //使用setTag(Object obj)方法存放數據
            viewHolder.text = convertView.findViewById(R.id.firstLine);
            viewHolder.image = convertView.findViewById(R.id.icon);
            convertView.setTag(viewHolder);
        }
        //判斷View是否存在，如果這行代碼執行，說明存在
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.text.setText(values.get(position));
        holder.image.setImageResource(R.drawable.action_search);
        return convertView;
    }
}
