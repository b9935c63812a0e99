/*
 * Shares helpers that screens call separately; the only shared state is the whole-number
 * formatter. Typed amounts get grouping from currencyFormetforEdittext, lose it again in
 * clearFormet before any parsing, and are shown through formatCurrency. Exports and shared images
 * are written to the path from getFilePath and handed to other apps as content URIs under the
 * package's ".provider" authority.
 */
package com.dalrebex.design;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.dalrebex.Constant.Constant_CurrencyFormatDoller;
import com.dalrebex.R;
import com.dalrebex.Utility.CheckInternet;
import com.dalrebex.Utility.Utility_CalculateEMI;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Common superclass of the app's screens: banner loading, amount formatting, file export paths,
 * sharing and alerts. It does not override onCreate, so subclasses may set the content view
 * before or after calling super.onCreate.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Whole numbers without grouping, e.g. 240.0 gives "240".
     */
    protected DecimalFormat formatter = new DecimalFormat("#");

    /**
     * Adds a banner to the layout's ad_container and loads it.
     */
    public void loadAdView(String adUnitId) {
        // The layout must contain ad_container as a LinearLayout; each call adds one more banner
        // to it.
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.ad_container);
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adUnitId);
        adContainer.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * No long-press menu and no selection actions, so nothing can be copied or pasted.
     */
    public void preventCopyPastAction(EditText editText) {
        editText.setLongClickable(false);
        // Returning false from onCreateActionMode stops the selection mode from starting, so no
        // copy or paste actions appear.
        editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });
    }

    /**
     * Groups the digits while typing: Indian style (12,34,567), or western (1,234,567) when the
     * stored "Currency" preference is "doller". A typed fraction is kept as it is.
     */
    public void currencyFormetforEdittext(final EditText editText) {
        // The symbol is read once, when the watcher is attached; any stored value other than
        // "doller" (case ignored), including a missing one, gives ₹.
        final String symbol = PreferenceManager.getDefaultSharedPreferences(this)
                .getString("Currency", "").equalsIgnoreCase("doller") ? "$" : "₹";
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is cleared of grouping first, so each pass groups the raw digits again
                // rather than an already grouped string.
                String value = clearFormet(s.toString());
                String fraction = "";
                if (value.contains(".")) {
                    // The fraction keeps its dot, e.g. "1234.5" splits into "1234" and ".5";
                    // anything after a second dot stays in the fraction unchanged.
                    fraction = value.substring(value.indexOf('.'));
                    value = value.substring(0, value.indexOf('.'));
                }
                // With no integer part, e.g. ".5", only the fraction is shown.
                String formatted = (value.isEmpty() ? "" : Constant_CurrencyFormatDoller.dollerFormat(value, symbol)) + fraction;
                // Setting the text calls this again; the equal text then stops the loop.
                if (!formatted.equals(s.toString())) {
                    editText.setText(formatted);
                    // setText moves the cursor, so it is put back at the end; an edit in the
                    // middle of the number therefore jumps the cursor to the end.
                    editText.setSelection(editText.getText().length());
                }
            }
        });
    }

    /**
     * Strips grouping commas, currency symbols and spaces, e.g. "₹ 1,00,000" gives "100000".
     */
    public String clearFormet(String value) {
        // Only these four characters are removed; any other letter survives, and parseDouble then
        // fails on it.
        return value.replace(",", "").replace("₹", "").replace("$", "").replace(" ", "");
    }

    /**
     * The symbol, a space and the amount rounded to whole units, e.g. "₹ 1,00,000". A negative
     * amount puts the minus sign before the symbol.
     */
    public String formatCurrency(double value, String symbol) {
        // The sign is taken off before rounding and put back in front, e.g. -1234.6 with "$" gives
        // "-$ 1,235"; every symbol other than exactly "$" is grouped the ₹ way.
        String amount = symbol + " " + Constant_CurrencyFormatDoller.dollerFormat(String.valueOf(Math.round(Math.abs(value))), symbol.equals("$") ? "$" : "₹");
        return value < 0 ? "-" + amount : amount;
    }

    /**
     * Reducing-balance EMI for an annual percentage rate, e.g. 100000 at 12% for 12 months gives
     * about 8884.88. Needs no Context.
     */
    public double emi_calculator(double principal, double annualRate, int months) {
        return new Utility_CalculateEMI().getEmiamount(principal, months, annualRate, 0);
    }

    public double parseDouble(String value) {
        // Grouped or symbol-bearing text throws NumberFormatException, so it needs clearFormet
        // first.
        return Double.parseDouble(value);
    }

    /**
     * Whole months from the date until today; a month is not counted until its day is reached.
     */
    public int monthsSince(Date date) {
        Calendar start = Calendar.getInstance();
        start.setTime(date);
        Calendar now = Calendar.getInstance();
        // Example: from 20 Jan 2024 to 10 Mar 2024 this gives 2, and since day 10 is before day 20
        // the result is 1; a date in the future gives a negative count.
        int months = (now.get(Calendar.YEAR) - start.get(Calendar.YEAR)) * 12
                + now.get(Calendar.MONTH) - start.get(Calendar.MONTH);
        if (now.get(Calendar.DAY_OF_MONTH) < start.get(Calendar.DAY_OF_MONTH)) {
            months--;
        }
        return months;
    }

    /**
     * Saves the bitmap as a PNG in the export folder and offers it to other apps.
     */
    public void shareImage(Bitmap bitmap, Activity activity) {
        // The fixed name means every share overwrites the previous image.
        File file = new File(getFilePath("share_image.png"));
        // The stream is closed by try-with-resources; on an IOException no chooser is shown.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // FileProvider only builds this URI when the manifest declares a provider with this
        // authority whose paths cover the export folder; otherwise it throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Without this grant the receiving app cannot read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Asks for the storage permission that the PDF and XLS export needs.
     */
    public void requestPermission() {
        // The result arrives with request code 1 in the calling screen's
        // onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }

    /**
     * The file's path in EmiCalculator/Schedule on external storage, creating the folder if
     * missing. The name must include its extension.
     */
    public String getFilePath(String fileName) {
        // The result of mkdirs is not used: if a file already holds the folder's name, the path is
        // still returned and the later write fails.
        File folder = new File(Environment.getExternalStorageDirectory(), "EmiCalculator" + File.separator + "Schedule");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return new File(folder, fileName).getAbsolutePath();
    }

    /**
     * A date and time suffix for export names, e.g. "_25012024_103000".
     */
    public String getDateFileName() {
        // Locale.US keeps the digits ASCII on any device; two exports within the same second get
        // the same suffix.
        return new SimpleDateFormat("_ddMMyyyy_HHmmss", Locale.US).format(new Date());
    }

    public boolean isOnline() {
        return CheckInternet.isOnline(this);
    }

    public void showAlert(String title, String message, String positiveText, DialogInterface.OnClickListener positiveListener, String negativeText) {
        // A null negative listener just dismisses the dialog; with a null negativeText, as
        // showNetworkAlert passes, there is no negative button.
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, positiveListener)
                .setNegativeButton(negativeText, null)
                .show();
    }

    /**
     * Tells the user there is no connection; with finishOnOk the screen closes on OK.
     */
    public void showNetworkAlert(boolean finishOnOk) {
        // With finishOnOk false the listener is null, so OK only closes the dialog.
        showAlert(getString(R.string.alert), getString(R.string.error_message_internet_connection),
                getString(R.string.btn_dialog_positive), finishOnOk ? (dialog, which) -> finish() : null, null);
    }

    /**
     * The view's bounds in screen pixels.
     */
    protected Rect getViewScreenRect(View v) {
        // Before layout the width and height are 0, giving an empty rect at the view's position.
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        return new Rect(location[0], location[1], location[0] + v.getWidth(), location[1] + v.getHeight());
    }
}
