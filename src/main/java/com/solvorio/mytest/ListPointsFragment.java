/*
 * Shows the saved track files as a list on the History tab, rebuilding its adapter from IoHelper
 * on resume, whenever the tab becomes visible and after each deletion, so the rows match what is
 * on disk. Each row is a string that getFileName turns back into a file name, and that name goes
 * to one of three places. A tap sends it to MapFragment to draw the route and then switches to the
 * Map tab. The long-press menu passes it under "list_points" to HistoryFileReaderActivity, or
 * deletes it after an OK in a confirmation dialog. The options menu deletes every file after a
 * confirmation.
 */
package com.solvorio.mytest;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.solvorio.mytest.activities.HistoryFileReaderActivity;
import com.solvorio.mytest.classes.IoHelper;
import com.solvorio.mytest.classes.UtilityHelper;
import com.solvorio.mytest.store.RowsArrayAdapter;

import java.io.IOException;

public class ListPointsFragment extends Fragment implements AdapterView.OnItemClickListener {
    private ListView listView;

    public ListPointsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment's onCreateOptionsMenu is never called, and the delete-all
        // entry never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root is the ListView itself. It is not attached here because the pager adds
        // the returned view.
        listView = (ListView) inflater.inflate(R.layout.fragment_list_points, container, false);
        listView.setOnItemClickListener(this);
        // Lets a long press on a row open the menu built in onCreateContextMenu.
        registerForContextMenu(listView);
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Picks up files written while the fragment was not resumed.
        refreshList();
    }

    /*
    ** The pager keeps this page resumed while the Map tab shows, so the files are read again each
    ** time this tab is selected.
    * */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreateView, while listView is still null.
        if (isVisibleToUser && listView != null) {
            refreshList();
        }
    }

    private void refreshList() {
        // A new adapter is built on each call instead of updating the old one, so the list always
        // shows the current files.
        listView.setAdapter(new RowsArrayAdapter(getActivity(), IoHelper.getAllFilesName()));
    }

    private String getFileName(int position) {
        // Works from the row's displayed text, not the adapter's backing array, so position must
        // be a valid row index.
        return IoHelper.getFileNameList((String) listView.getItemAtPosition(position));
    }

    // Tap a row: draw its route and show the Map tab.
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // A read failure is only logged, and the switch to the Map tab below still happens.
            MapFragment.updateMapRoute(getFileName(position));
        } catch (IOException e) {
            Log.e(getString(R.string.error_title), e.toString());
        }
        // Tab 0 is the Map page.
        TabbedFragment.seletNewTab(0);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        getActivity().getMenuInflater().inflate(R.menu.menu_row, menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Final because the delete listener below uses it after this method returns.
        final String fileName = getFileName(((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position);
        switch (item.getItemId()) {
            case R.id.details:
                Intent intent = new Intent(getActivity(), HistoryFileReaderActivity.class);
                // HistoryFileReaderActivity reads the file name under this key.
                intent.putExtra("list_points", fileName);
                startActivity(intent);
                return true;
            case R.id.delete:
                // The cancel button gets a null listener, so only OK deletes anything.
                UtilityHelper.showMessageOKCancel(getActivity(), getString(R.string.delete_one_message), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        IoHelper.deleteOneFile(fileName);
                        // Refreshes only after the delete, so the removed row disappears at once.
                        refreshList();
                    }
                }, null);
                return true;
        }
        // Any other menu id falls through to the default handling.
        return super.onContextItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_history, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.delete_all) {
            UtilityHelper.showMessageOKCancel(getActivity(), getString(R.string.delete_all_message), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    IoHelper.deleteAllFiles();
                    refreshList();
                }
            }, null);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
