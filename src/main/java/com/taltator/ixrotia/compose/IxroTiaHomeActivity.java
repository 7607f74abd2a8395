/*
 * Applies the translucent app theme and hands the whole screen to the composable content held by
 * the HomeScreen singleton; the activity keeps no state of its own.
 */
package com.taltator.ixrotia.compose;

import android.os.Bundle;

import androidx.activity.ComponentActivity;

import com.taltator.ixrotia.R;

import androidx.activity.compose.ComponentActivityKt;

import home.HomeScreen;

public final class IxroTiaHomeActivity extends ComponentActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTheme(R.style.AppTheme_Translucent);
        HomeScreen homeScreen = HomeScreen.INSTANCE;
        ComponentActivityKt.setContent(this, null, HomeScreen.content);
    }
}
