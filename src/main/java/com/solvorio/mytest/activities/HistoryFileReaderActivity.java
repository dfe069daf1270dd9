/*
 * Reads one recorded track from a text file on external storage and shows its total distance,
 * time, average speed and average altitude. onCreate fills three parallel lists from the file, one
 * entry per line, then runs the calculations in order. The distance and time steps store totalDist
 * and totalTime in fields, and the speed step reads them afterwards, so it must run last of the
 * three.
 */
package com.solvorio.mytest.activities;

import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.model.LatLng;
import com.solvorio.mytest.R;
import com.solvorio.mytest.classes.IoHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class HistoryFileReaderActivity extends AppCompatActivity  {

    /**
     * Index i of each list holds the position, timestamp and altitude from line i of the file.
     */
    List<Location> locationList = new ArrayList<>();
    List<Long> timeList = new ArrayList<>();
    List<Double> altitudeList = new ArrayList<>();

    double totalDist = 0.0;
    long totalTime = 0;
    /**
     * Keeps at most two decimals and drops trailing zeros: 6.0 prints as "6" and 2.456 as "2.46".
     */
    DecimalFormat df = new DecimalFormat("#.##");


    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.open_file_window);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            this.getSupportActionBar().setHomeButtonEnabled(true);
        }

        // One try wraps every step, so an exception while parsing skips all display updates after
        // it.
        try {
            loadData();
            //演算法計算出數值
            calculateTotalDistance();
            calculateTotalTime();
            calculateAvgSpeed();
            calculateAvgAltitude();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadData() throws IOException {
        BufferedReader br = null;
        DecimalFormat coordinateFormat = new DecimalFormat("#.#######"); //四捨五入七位小數
        // The intent extra names a file inside IoHelper.FILE_FOLDER on external storage.
        String fileName = getIntent().getStringExtra("list_points");
        File sdCard = Environment.getExternalStorageDirectory();
        File textFile = new File(sdCard, IoHelper.FILE_FOLDER + "/" + fileName);

        try {
            // open the file for reading
            String line;
            br = new BufferedReader(new FileReader(textFile));
            // Each line must read "lat,lng|altitude|time". A missing field or a non-numeric part
            // throws past the IOException catch up to onCreate.
            while ((line = br.readLine()) != null) {
                String[] fields = line.split("\\|");
                //格式化一下，去除過多小數點(只留七位)
                String[] coordinates = fields[0].split(",");
                // Rounds coordinates to seven decimals by formatting and reparsing, so
                // 25.123456789 becomes 25.1234568.
                double lat = Double.valueOf(coordinateFormat.format(Double.valueOf(coordinates[0])));
                double lng = Double.valueOf(coordinateFormat.format(Double.valueOf(coordinates[1])));
                LatLng gps = new LatLng(lat, lng);
                Location location = new Location("gpsLatlng");
                location.setLatitude(gps.latitude);
                location.setLongitude(gps.longitude);
                locationList.add(location);
                timeList.add(Long.parseLong(fields[2]));
                altitudeList.add(Double.parseDouble(fields[1]));
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if(br!=null)
                br.close();
        }
    }

    private void calculateAvgSpeed() {
        double speed = 0.0;
        TextView av_speed = findViewById(R.id.av_speed);
        if (totalTime > 0)
            speed = ((totalDist / 1000) / (totalTime / 60f / 60)); //km/hr
        av_speed.setText(df.format(speed));
    }

    private void calculateTotalDistance() {
        totalDist = 0;
        TextView tt_distance = findViewById(R.id.tt_distance);
        // Sums the distances in metres between consecutive points, so fewer than two points leave
        // the total at 0.
        for (int index = 1; index < locationList.size(); index++) {
            totalDist += locationList.get(index - 1).distanceTo(locationList.get(index));
        }
        tt_distance.setText(df.format(totalDist));
    }

    /**
     * The result is whole minutes, truncated: 150000 ms gives "2".
     */
    private String calculateTime(long millis) {
        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long elapsedMinutes = millis / minutesInMilli;
        return String.valueOf(elapsedMinutes);
    }

    private void calculateTotalTime() {
        TextView tt_time = findViewById(R.id.tt_time);
        totalTime = 0;
        if (timeList.size() > 0) {
            // Takes the last timestamp minus the first, which relies on the lines being in time
            // order. A single line gives 0.
            totalTime = timeList.get(timeList.size() - 1) - timeList.get(0);
        }
        // Multiplying by 1000 turns seconds into the milliseconds calculateTime expects:
        // timestamps 30 and 630 give 600 s and the text "10".
        tt_time.setText(calculateTime(totalTime * 1000));
    }

    private void calculateAvgAltitude() {
        TextView av_altitude = findViewById(R.id.av_altitude);
        double avg = 0;
        double alt_sum = 0;
        for (double alt : altitudeList) {
            alt_sum += alt;
        }
        if (altitudeList.size() > 0) {
            avg = alt_sum / altitudeList.size();
        }
        av_altitude.setText(df.format(avg));
    }

    /**
     * Returns the file name on its own line, then every file line, each ending in a newline. If
     * reading fails, it returns only what was read before the error.
     */
    private String readTxt() {
        String fileName = getIntent().getStringExtra("list_points");
        File sdCard = Environment.getExternalStorageDirectory();
        File textFile = new File(sdCard, IoHelper.FILE_FOLDER + "/" + fileName);
        //Read text from file
        StringBuilder text = new StringBuilder();
        text.append(fileName);
        text.append('\n');

        try {
            BufferedReader br = new BufferedReader(new FileReader(textFile));
            String line;

            while ((line = br.readLine()) != null) {
                text.append(line);
                text.append('\n');
            }
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return text.toString();
    }
}
