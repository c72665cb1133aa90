package com.alvivel.telugufolk.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alvivel.telugufolk.R;

/**
 * Target of TransitionActivity's shared-element transition. Its card_view carries the same
 * transition name as the card it grows from.
 */
public class SecondActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);
    }
}
