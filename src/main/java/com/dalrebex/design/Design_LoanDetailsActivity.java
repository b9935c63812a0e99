/*
 * Shows one saved loan, chosen by the "LoanID" extra, and works out how far its repayment has
 * gone. On each resume a fresh database cursor is read by loadview, which parses the stored
 * amounts, dates and currency sign, counts the EMIs due since the first EMI date and calls
 * loanPaidCalculator to split those EMIs into interest and principal before filling the views. The
 * cursor and the running totals are fields shared by these methods, so loadview must run while the
 * cursor sits on a row and before it is closed. The Share button captures the window to a JPEG and
 * sends it through a FileProvider URI, while Edit and Schedule pass the loan id to other screens.
 */
package com.dalrebex.design;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.dalrebex.Constant.Constant_CurrencyFormatDoller;
import com.dalrebex.Databasehelper.DB_Helper;
import com.dalrebex.R;
import com.dalrebex.design.profile.Design_ProfileStatisticsActivity;
import com.dalrebex.Utility.Utility_CalculateAmount;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Design_LoanDetailsActivity extends BaseActivity {

    TextView tvLoanName, tvAccountNo, tvBankName, tvLoanAmount, tvInterestRate, tvTenure, tvEMI, tvProcessingFees, tvLoanDate, tvFirstEMIDate, tvTotalInterest, tvTotalRepayment;
    TextView tvLoanPaid, tvPrincipalPaid, tvInterestPaid, tvTotalPaid, tvOutstandingPrincipal, tvOutstandingInterest, tvOutstandingTotal;
    TextView tvRemainsEMI, tvLastEMIDate;
    String day, month, year, loanId, interest, emi, entryDate, tenure;
    double loanAmount, totalInterest, processingFee;
    Button btn_Schedule, btn_Edit, btn_Share;
    File screenshotFile;
    Uri imagefileUri;
    String currencySymbol = "₹";
    double emi_amt;
    double tenure_months, totalapyment;
    Cursor cursor;
    /**
     * Created with the activity, so currentMonth and currentYear read in loadview reflect that
     * moment rather than each resume.
     */
    Calendar cal = Calendar.getInstance();
    int currentMonth;
    int currentYear;
    int remaining_emi, tot_emi;
    int paid_emi;
    /**
     * EMI with its decimals dropped; loanPaidCalculator treats it as each month's full payment
     * when splitting interest from principal.
     */
    double whole_emi;
    String firstEmiDate;
    double interest_paid, princ_paid, outinterst, outprinc;
    double ext_amt;
    double tot_amt;
    /**
     * Months from the first EMI date as returned by monthsSince; it can go past the tenure, which
     * loadview and loanPaidCalculator clamp in their own ways.
     */
    int month_elapsed;
    double emi_exact;

    String currency;

    Utility_CalculateAmount amtCalculator = new Utility_CalculateAmount();

    void init() {
        tvLoanName = (TextView) findViewById(R.id.tvLoanName);
        tvAccountNo = (TextView) findViewById(R.id.tvAccountNo);
        tvBankName = (TextView) findViewById(R.id.tvBankName);
        tvLoanAmount = (TextView) findViewById(R.id.tvLoanAmount);
        tvInterestRate = (TextView) findViewById(R.id.tvInterestRate);
        tvTenure = (TextView) findViewById(R.id.tvTenure);
        tvEMI = (TextView) findViewById(R.id.tvEMI);
        tvProcessingFees = (TextView) findViewById(R.id.tvProcessingFees);
        tvLoanDate = (TextView) findViewById(R.id.tvLoanDate);
        tvFirstEMIDate = (TextView) findViewById(R.id.tvFirstEMIDate);
        tvTotalInterest = (TextView) findViewById(R.id.tvTotalInterest);
        tvTotalRepayment = (TextView) findViewById(R.id.tvTotalRepayment);
        btn_Schedule = (Button) findViewById(R.id.btnSchedule);
        btn_Edit = (Button) findViewById(R.id.btnEdit);
        btn_Share = (Button) findViewById(R.id.btnShare);

        tvLoanPaid = (TextView) findViewById(R.id.tvLoanPaid);
        tvRemainsEMI = (TextView) findViewById(R.id.tvRemainsEMI);
        tvLastEMIDate = (TextView) findViewById(R.id.tvLastEMIDate);
        tvInterestPaid = (TextView) findViewById(R.id.tvInterestPaid);
        tvPrincipalPaid = (TextView) findViewById(R.id.tvPrincipalPaid);
        tvTotalPaid = (TextView) findViewById(R.id.tvTotalPaid);

        tvOutstandingInterest = (TextView) findViewById(R.id.tvOutstandingInterest);
        tvOutstandingPrincipal = (TextView) findViewById(R.id.tvOutstandingPrincipal);
        tvOutstandingTotal = (TextView) findViewById(R.id.tvOutstandingTotal);

        btn_Edit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The editor receives the same id, and this activity finishes, so Back from the
                // editor does not return to this screen.
                Intent i = new Intent(Design_LoanDetailsActivity.this, Design_ProfileEditActivity.class);
                i.putExtra("LoanID", loanId);
                startActivity(i);
                finish();
            }
        });

        btn_Schedule.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Unlike Edit, this screen stays open, and coming back runs onResume, which
                // reloads the loan from the database.
                Intent i = new Intent(Design_LoanDetailsActivity.this, Design_ProfileStatisticsActivity.class);
                i.putExtra("LoanID", loanId);
                startActivity(i);
            }
        });

        btn_Share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // takeScreenshot writes the capture and sets screenshotFile. The shared content URI
                // is then built from that file.
                takeScreenshot();
                if (screenshotFile == null) {
                    showToast("Screenshot not saved");
                    return;
                }
                openScreenshot(screenshotFile);

                // The chooser lists apps that accept an image stream; imagefileUri is the content
                // URI that openScreenshot built for the saved file.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setDataAndType(imagefileUri, "image/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, imagefileUri);
                startActivity(Intent.createChooser(shareIntent, "Share via"));
            }
        });

    }

    /**
     * Needs cursor on a loan row, which onResume ensures. The totals are reset first because
     * loanPaidCalculator adds into interest_paid and princ_paid, and this runs on every resume.
     */
    public void loadview() {

        // Initialize with default value
        loanAmount = 0;
        totalInterest = 0;
        processingFee = 0;
        whole_emi = 0;
        interest_paid = 0;
        princ_paid = 0;
        outinterst = 0;
        outprinc = 0;
        ext_amt = 0;
        tot_amt = 0;
        emi_amt = 0;

        Typeface iconFont = Typeface.createFromAsset(getAssets(),
                "materialdesignicons-webfont.ttf");
        btn_Share.setTypeface(iconFont);
        btn_Schedule.setTypeface(iconFont);
        btn_Edit.setTypeface(iconFont);

        currentMonth = cal.get(Calendar.MONTH);
        currentYear = cal.get(Calendar.YEAR);

        // Amounts are formatted with currencySymbol, the sign of the currency stored with the loan.
        currency = cursor.getString(cursor.getColumnIndex("CurrencyType"));
        // A value that is neither sign leaves currencySymbol as it was, which is "₹" on the first
        // load.
        if (currency.equalsIgnoreCase("$")) {
            currencySymbol = "$";
        } else if (currency.equalsIgnoreCase("₹")) {
            currencySymbol = "₹";
        }

        // Stored amounts are text and may hold separators or signs, so each one goes through
        // clearFormet before parsing.
        totalInterest = Double.parseDouble(clearFormet(cursor.getString(cursor.getColumnIndex("Totalinterest"))));

        // The currency sign is stripped, and an empty fee becomes "0" so parseDouble below does
        // not throw on blank text.
        String processFeeText = cursor.getString(cursor.getColumnIndex("Processfee")).replaceAll("₹", "").replaceAll("$", "").trim();
        if (processFeeText.length() == 0 || processFeeText.equalsIgnoreCase("")) {
            processFeeText = "0";
        }
        processingFee = Double.parseDouble(clearFormet(processFeeText));

        loanAmount = Double.parseDouble(clearFormet(cursor.getString(cursor.getColumnIndex("Amount"))));
        tvLoanName.setText(cursor.getString(cursor.getColumnIndex("Loanname")));
        tvBankName.setText(cursor.getString(cursor.getColumnIndex("Bankname")));
        // The account number is shown without any parentheses that were saved around it.
        tvAccountNo.setText((cursor.getString(cursor.getColumnIndex("Loanacno"))).replaceAll("\\(", "").replaceAll("\\)", "").trim());
        entryDate = cursor.getString(cursor.getColumnIndex("Loandate"));
        firstEmiDate = cursor.getString(cursor.getColumnIndex("Emidate"));
        interest = cursor.getString(cursor.getColumnIndex("Interest"));

        tvInterestRate.setText(interest + "%");
        tvTenure.setText(cursor.getString(cursor.getColumnIndex("Tenure")) + " Month");
        tvTotalInterest.setText(formatCurrency(totalInterest, currencySymbol));
        tenure = cursor.getString(cursor.getColumnIndex("Tenure"));
        emi = cursor.getString(cursor.getColumnIndex("Emi"));
        // The EMI text loses its currency signs and commas, is reformatted with the loan's symbol,
        // and only the part before the first '.' is parsed, so a stored 8,884.88 becomes a
        // whole-number EMI.
        double emiVal = (Double.parseDouble(clearFormet((Constant_CurrencyFormatDoller.dollerFormat(cursor.getString(cursor.getColumnIndex("Emi")).replaceAll("\\u20B9", "").replaceAll(",", "").replaceAll("\\$", ""), currencySymbol)).split("\\.")[0])));
        whole_emi = emiVal;
        tvEMI.setText(formatCurrency(emiVal, currencySymbol));
        tvProcessingFees.setText(formatCurrency(processingFee, currencySymbol));
        tvLoanAmount.setText(formatCurrency(loanAmount, currencySymbol));

        /** Get Date from Entry Date **/
        String[] parts = entryDate.split("/");
        day = parts[0];
        month = parts[1];
        year = parts[2];
        // Dates are stored day/month/year; the parts are reordered to month/day/year for the
        // Date(String) constructor, so "dd/MM/yyyy" text is read as "MM/dd/yyyy".
        Date edate = new Date(month + "/" + day + "/" + year);

        String[] parts_emi1 = firstEmiDate.split("/");
        day = parts_emi1[0];
        month = parts_emi1[1];
        year = parts_emi1[2];

        // The first EMI date goes through the same reordering, reusing the day, month and year
        // fields.
        Date emi_1date = new Date(month + "/" + day + "/" + year);

        // Difference of Months
        month_elapsed = monthsSince(emi_1date);
        // With a tenure of 12 and 3 months elapsed this gives 9; once the tenure has passed it
        // turns negative, for example 12 - 15 = -3.
        remaining_emi = Integer.parseInt(cursor.getString(cursor.getColumnIndex("Tenure"))) - month_elapsed;

        emi = emi.replaceAll("\\u20B9", "").replaceAll("\\$", "").replaceAll(",", "");

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(emi_1date);

        // Adding the tenure in months to the first EMI date gives the date shown as the last EMI,
        // for example the same day 12 months later.
        calendar.add(Calendar.MONTH, Integer.parseInt(tenure));
        Date lastEmiDate = calendar.getTime();

        tot_emi = Integer.parseInt(tenure);
        paid_emi = tot_emi - remaining_emi;
        emi_amt = Double.parseDouble(emi.replaceAll("\\$", "").replaceAll("\\u20B9", ""));
        // A negative count means every EMI is due, so 0 is shown and the paid amount is the full
        // 12 × EMI; otherwise, with 9 left of 12, it is 3 × EMI.
        if (remaining_emi < 0) {
            tvRemainsEMI.setText("0");
            tot_amt = tot_emi * emi_amt;
        } else {
            tvRemainsEMI.setText(String.valueOf(remaining_emi));
            tot_amt = emi_amt * paid_emi;
        }

        // Must run after whole_emi, loanAmount, interest and month_elapsed are set.
        loanPaidCalculator();
        // Outstanding figures subtract what the schedule says is paid; with 100000 borrowed and
        // 30000 principal paid, 70000 principal remains.
        outprinc = loanAmount - princ_paid;
        outinterst = totalInterest - interest_paid;

        tenure_months = Double.parseDouble(tenure);
        emi_exact = Double.parseDouble(emi.replaceAll("\\$", "").replaceAll("\\u20B9", ""));
        // Total repayment uses the EMI string with its decimals, not the truncated whole_emi.
        totalapyment = emi_exact * tenure_months;

        tvTotalRepayment.setText(formatCurrency(totalapyment, currencySymbol));
        tvLoanPaid.setText(formatCurrency(tot_amt, currencySymbol));
        tvTotalPaid.setText(formatCurrency(tot_amt, currencySymbol));

        // Dates go back to day/month/year for display, undoing the reordering used for parsing.
        SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd/MM/yyyy");
        tvLastEMIDate.setText(dateFormat1.format(lastEmiDate));

        SimpleDateFormat dateFormat2 = new SimpleDateFormat("dd/MM/yyyy");
        tvFirstEMIDate.setText(dateFormat2.format(emi_1date));

        SimpleDateFormat dateFormat3 = new SimpleDateFormat("dd/MM/yyyy");
        tvLoanDate.setText(dateFormat3.format(edate));

        tvInterestPaid.setText(formatCurrency(interest_paid, currencySymbol));
        tvPrincipalPaid.setText(formatCurrency(princ_paid, currencySymbol));
        // This sum of principal and interest paid replaces the tot_amt value set on tvTotalPaid a
        // few lines above.
        tvTotalPaid.setText(formatCurrency(princ_paid + interest_paid, currencySymbol));

        tvOutstandingInterest.setText(formatCurrency(outinterst, currencySymbol));
        tvOutstandingPrincipal.setText(formatCurrency(outprinc, currencySymbol));
        tvOutstandingTotal.setText(formatCurrency(outinterst + outprinc, currencySymbol));

    }

    // Sums interest and principal paid over the elapsed EMIs
    public void loanPaidCalculator() {

        // The annual percentage becomes a monthly rate, so 12 gives 0.01. The loop runs
        // month_elapsed + 1 times, at most the tenure, and none when month_elapsed is below -1.
        double int_per_month = Double.parseDouble(interest) / (12 * 100);
        double remaing_ammount = loanAmount;
        // The schedule stops at the last EMI: with a tenure of 12 and 15 months elapsed, max_emi
        // is 11, so the loop runs 12 times.
        int max_emi = Math.min(month_elapsed, Integer.parseInt(tenure) - 1);


        for (int i = 0; i <= max_emi; i++) {
            // Interest for the month is rounded to a whole unit: at 1% on 100000 it is 1000, and
            // with a whole_emi of 8885 the principal part is 7885, leaving 92115 for the next
            // month's interest of 921.
            double emi_princ = Math.round(((int_per_month * remaing_ammount) * 100) / 100);
            interest_paid = interest_paid + emi_princ;
            emi_princ = whole_emi - emi_princ;
            princ_paid = princ_paid + emi_princ;
            remaing_ammount = remaing_ammount - emi_princ;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_loan__details);
        super.onCreate(savedInstanceState);
        init();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        loadAdView(getString(R.string.banner_loandetails));

        Intent intent = getIntent();
        loanId = intent.getStringExtra("LoanID");


    }

    @Override
    public void onResume() {
        super.onResume();
        DB_Helper dbHelper = new DB_Helper(this);
        // A new helper and cursor are opened on each resume, so edits made on other screens show
        // up when the user returns.
        cursor = dbHelper.getLoanDetails(loanId);

        // With no matching row loadview is skipped, and the views keep their layout values.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            loadview();
        }
        // loadview reads everything it needs before this point, so the cursor and helper can be
        // closed here.
        cursor.close();
        dbHelper.close();
    }

    public void openScreenshot(File imageFile) {

        // The authority is the package name plus ".provider", which has to match the FileProvider
        // declared for the app or getUriForFile throws.
        imagefileUri = FileProvider.getUriForFile(
                Design_LoanDetailsActivity.this,
                getPackageName() + ".provider",
                imageFile
        );
    }

    /**
     * The capture is saved as JPEG under the external storage root, named after Date.toString().
     * Any failure is printed and leaves screenshotFile null.
     */
    public void takeScreenshot() {
        Date now = new Date();
        DateFormat.format("yyyy-MM-dd_hh:mm:ss", now);

        try {
            // image naming and path to include sd card appending name you choose for file
            String mPath = Environment.getExternalStorageDirectory().toString() + "/"
                    + now + ".jpg";

            // create bitmap screen capture
            View rootView = getWindow().getDecorView().getRootView();
            rootView.setDrawingCacheEnabled(true);
            // The bitmap is built from the decor view's drawing cache before the cache is switched
            // off again.
            Bitmap bitmap = Bitmap.createBitmap(rootView.getDrawingCache());
            rootView.setDrawingCacheEnabled(false);

            screenshotFile = new File(mPath);
            FileOutputStream output = new FileOutputStream(screenshotFile);
            // JPEG quality 100 is the highest setting; the stream is flushed and closed before the
            // file is handed on.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
            output.flush();
            output.close();

            // This sets imagefileUri right away, so the Share handler can use it as soon as the
            // file exists.
            openScreenshot(screenshotFile);

        } catch (Throwable e) {
            // Catching Throwable covers storage, IO and bitmap errors alike, and the null file
            // tells the Share handler to stop with a toast.
            e.printStackTrace();
            screenshotFile = null;
        }
    }
}
