/*
 * Shows a layout with a card view and, when animateIntent is invoked, opens SecondActivity with a
 * shared-element transition keyed by a string resource.
 */
package com.alvivel.telugufolk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;

import com.alvivel.telugufolk.R;

public class TransitionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transition);
    }

    /**
    * Starts the second activity with a shared-element transition
    * from the card view.
    * */
    public void animateIntent(View view){
        Intent i = new Intent(this, SecondActivity.class);
        // The destination's matching view must carry this same transition name for the animation
        // to pair the two views.
        String transitionName = getString(R.string.transition_string);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this,findViewById(R.id.card_view), transitionName );
        // The compat classes let the launch go ahead without the animation on platforms that lack
        // scene transitions.
        ActivityCompat.startActivity(this,i,options.toBundle());
    }

}
