/*
 * Shared parent of the screens, adding nothing to FragmentActivity.
 */
package com.mibenor.pdfconverter.activities;

import androidx.fragment.app.FragmentActivity;

public class BaseActivity extends FragmentActivity {
}
