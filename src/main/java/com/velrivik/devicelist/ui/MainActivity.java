/*
 * Activity that only sets device_list_activity_main as its content view in onCreate, so what it
 * shows comes from that layout.
 */
package com.velrivik.devicelist.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.velrivik.tsmart.devicelist.R;

public class MainActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_list_activity_main);
    }
}
