package com.elrimex.judastadeo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher: onboarding until it is done, then a menu of the novena, the prayers and the paywall.
 */
public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!Constants.getBoolPrefsByKey(this, "onboarding_done")) {
            startActivity(new Intent(this, OnboardingActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
    }

    public void onMenuClick(View view) {
        int id = view.getId();
        Class<?> screen = id == R.id.novena ? Novena3.class : id == R.id.prayers ? Prayers.class : Paywall.class;
        startActivity(new Intent(this, screen));
    }
}
