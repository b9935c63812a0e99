/*
 * Shows a loan's repayment schedule month by month or year by year, and exports it as a PDF or XLS
 * file that can then be opened or shared. data() loads the loan either from the database row named
 * by the LoanID extra or from plain intent extras, and resets the running balance, period counter
 * and start month. getMonthlyCalculation and getYearlyCalculation use up that state, so each is
 * only correct right after a data() call. Both exports set fileType and pdfFileName before opening
 * the context menu that reads them.
 */
package com.dalrebex.design.profile;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.dalrebex.design.advance_emi.Adapter_MonthlycalculationAdvanceEMI;
import com.dalrebex.design.advance_emi.Adapter_YearlyCalculationAdvanceEMI;
import com.dalrebex.Databasehelper.DB_Helper;
import com.dalrebex.Model.Model_Monthwisecalculation;
import com.dalrebex.Model.Model_Yearwisecalculation;
import com.dalrebex.R;
import com.dalrebex.Utility.HeaderFooterPageEvent;
import com.dalrebex.Utility.InterstitialAdvertise;
import com.dalrebex.design.BaseActivity;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import jxl.HeaderFooter;
import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

import static com.dalrebex.Constant.Constant_CurrencyFormatDoller.dollerFormat;

public class Design_ProfileStatisticsActivity extends BaseActivity {
    /**
     * Font name passed to every FontFactory.getFont call in createPDF.
     */
    public static final String FONT = "assets/helvetica.ttf";
    /**
     * Base file name without an extension. The PDF export, the Excel export and
     * onContextItemSelected all share it, and onContextItemSelected appends .pdf or .xls.
     */
    String pdfFileName = "";
    /**
     * Per-row sums for getYearlyCalculation, reset to 0 after each year row is added.
     */
    double yearPrincipal = 0, yearInterest = 0;
    /**
     * Filled in place by the calculation methods, which clear and return these same list objects
     * on every call.
     */
    ArrayList<Model_Monthwisecalculation> monthlyList;
    ArrayList<Model_Yearwisecalculation> yearlyList;
    ProgressDialog progressDialog;
    /**
     * Holds either PDF or Excel. It picks the extension, the MIME type and the context menu
     * titles, so it must be set before the menu opens.
     */
    String fileType = "PDF";
    Calendar calendar = Calendar.getInstance();
    TextView principalView;
    TextView interestView;
    TextView tenureView;
    TextView emiView;
    Button shareButton;
    Button excelButton;
    EditText pdfNameEdit;
    Cursor loanCursor;
    RadioButton yearlyRadio;
    RadioButton monthlyRadio;
    ListView listView;
    Activity context;
    String loanId;
    /**
     * monthIndex is 0 for January and yearShort is the year mod 100; the calculations advance both
     * to label rows. periodIndex is the 1-based month counter used by getYearlyCalculation. data()
     * resets all three.
     */
    int monthIndex, yearShort, periodIndex;
    /**
     * Symbol shown in the summary views, taken from preferences in init(); the schedule rows use
     * the currency field instead.
     */
    String currencySymbol = "₹";
    /**
     * Loan values as text, loaded by data(). createPDF overwrites loanAmountText and
     * totalInterestText with formatted text.
     */
    String loanAmountText, interestRateText, totalInterestText, tenureText, currency, fileName;
    String emiAmount;
    Button saveButton;
    InputMethodManager inputMethodManager;
    TextView titleView;
    double loanAmount;
    double monthlyRate;
    double tenureMonths;
    /**
     * Outstanding principal. data() sets it to the loan amount, and whichever calculation runs
     * next draws it down.
     */
    double balance;
    double openingBalance;
    double principalPart;
    double interestPart;
    double emiValue;
    double tenureYears;
    Adapter_MonthlycalculationAdvanceEMI monthlyAdapter;
    Adapter_YearlyCalculationAdvanceEMI yearlyAdapter;
    ArrayList<Model_Monthwisecalculation> monthlyRows;
    ArrayList<Model_Yearwisecalculation> yearlyRows;
    SharedPreferences prefs;
    InterstitialAdvertise interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Initialization of all the components of UI
        init();
        interstitialAd = new InterstitialAdvertise(this, getString(R.string.aEMI_Rintertitial_Statistics));
        loadAdView(getString(R.string.banner_advance_statistics));

        context = this;
        monthlyList = new ArrayList<>();
        yearlyList = new ArrayList<>();
        listView = (ListView) findViewById(R.id.list_view_monthly);
        titleView.setText("Month");

        // Loads the loan and resets the schedule state before the first monthly calculation.
        data();

        // getMonthlyCalculation returns the monthlyList field itself, so monthlyRows and
        // monthlyList are the same object.
        monthlyRows = getMonthlyCalculation();
        monthlyAdapter = new Adapter_MonthlycalculationAdvanceEMI(context, monthlyRows);

        yearlyRows = getYearlyCalculation();
        yearlyAdapter = new Adapter_YearlyCalculationAdvanceEMI(context, yearlyRows);
        listView.setAdapter(monthlyAdapter);

        monthlyRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The listener fires on both checking and unchecking, so each listener acts only
                // when its own button is now checked.
                if (monthlyRadio.isChecked()) {
                    titleView.setText("Month");
                    refreshMonthly();
                }
            }
        });
        yearlyRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (yearlyRadio.isChecked()) {
                    titleView.setText("Years");
                    refreshYearly();
                }
            }
        });
        // Both buttons carry the Open/Share context menu, which the export code opens from code
        // once a file has been written.
        registerForContextMenu(shareButton);
        registerForContextMenu(excelButton);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestPermission();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(pdfNameEdit, InputMethodManager.SHOW_FORCED);

                final Dialog pdfNameDialog = new AlertDialog.Builder(context)
                        .setView(R.layout.dialog_pdfname)
                        .setTitle("Enter PDF Name")
                        .create();
                pdfNameDialog.show();
                // These lookups come after show(), because the dialog builds its content view when
                // it is first shown.
                pdfNameEdit = (EditText) pdfNameDialog.findViewById(R.id.dialog_pdfsave_ed_name);
                pdfNameEdit.setText("Loan Repayment Schedule");
                pdfNameEdit.requestFocus();
                saveButton = (Button) pdfNameDialog.findViewById(R.id.dialog_pdfsave_btn_save);
                saveButton.setOnClickListener(view1 -> {
                    inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(view1.getWindowToken(), 0);
                    // The typed name becomes the base of the file name and is kept for later Excel
                    // exports.
                    fileName = pdfNameEdit.getText().toString();
                    fileType = "PDF";
                    progressDialog = new ProgressDialog(Design_ProfileStatisticsActivity.this);
                    progressDialog.setMessage("Please Wait...");
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.show();
                    // Not cancelable, so the user cannot leave the wait before the worker
                    // dismisses it.
                    progressDialog.setCancelable(false);
                    // Build the PDF off the UI thread; the context menu opens once the dialog is
                    // dismissed, if the PDF was written
                    Thread progressThread = new Thread(() -> {
                        try {
                            // Reloads the loan so the calculation inside createPDF starts from the
                            // full balance; data() posts its view updates back to the UI thread.
                            data();
                            // getDateFileName supplies the suffix; the extension is added by
                            // createPDF and by the readers of pdfFileName.
                            pdfFileName = fileName + getDateFileName();

                            createPDF(pdfFileName);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Dismissing from the worker fires the listener below whether or not
                        // createPDF threw.
                        progressDialog.dismiss();
                    });
                    progressThread.start();
                    progressDialog.setOnDismissListener(dialogInterface -> {
                        // The existence of the output file is the only success signal, since
                        // createPDF reports its errors only by printing them.
                        if (new File(getFilePath(pdfFileName + ".pdf")).exists()) {
                            // view is the share button, which was registered for the context menu
                            // above.
                            openContextMenu(view);
                        } else {
                            showToast("PDF not saved");
                        }
                    });
                    pdfNameDialog.dismiss();
                });
            }
        });

        excelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reuses fileName from the last PDF save dialog, or that dialog's default name.
                if (fileName == null) {
                    fileName = "Loan Repayment Schedule";
                }
                // The Excel export runs on the UI thread with no progress dialog, and writes the
                // lists as they were last computed.
                fileType = "Excel";
                pdfFileName = fileName + getDateFileName();
                exportExcel(pdfFileName, view);
            }
        });
    }

    public void data() {
        // Both values come from the Calendar the activity captured at creation, so every call
        // restarts the labels at that same month.
        yearShort = calendar.get(Calendar.YEAR) % 100;
        monthIndex = calendar.get(Calendar.MONTH);

        loanId = getIntent().getStringExtra("LoanID");
        if (loanId != null) {
            DB_Helper dbHelper = new DB_Helper(this);
            loanCursor = dbHelper.getLoanDetails(loanId);
            // Only the first row returned for the loan id is used.
            loanCursor.moveToFirst();

            emiAmount = loanCursor.getString(loanCursor.getColumnIndex("Emi"));
            loanAmountText = loanCursor.getString(loanCursor.getColumnIndex("Amount"));
            interestRateText = loanCursor.getString(loanCursor.getColumnIndex("Interest"));
            tenureText = loanCursor.getString(loanCursor.getColumnIndex("Tenure"));
            totalInterestText = loanCursor.getString(loanCursor.getColumnIndex("Totalinterest"));
            currency = loanCursor.getString(loanCursor.getColumnIndex("CurrencyType"));
            // Strips thousands separators and the rupee and dollar signs, so that
            // Double.parseDouble accepts values such as 1,00,000 or $1,000.
            emiAmount = emiAmount.replaceAll(",", "").replaceAll("\\u20B9", "").replaceAll("\\$", "");
            loanAmountText = loanAmountText.replaceAll(",", "").replaceAll("\\u20B9", "").replaceAll("\\$", "");
        } else {
            currency = getIntent().getStringExtra("Currency");
            loanAmountText = getIntent().getStringExtra("amount");
            loanAmountText = loanAmountText.replaceAll(",", "").replaceAll("\\u20B9", "").replaceAll("\\$", "");
            tenureText = getIntent().getStringExtra("tenure");
            interestRateText = getIntent().getStringExtra("interest");
            totalInterestText = getIntent().getStringExtra("interestAmount");
            emiAmount = getIntent().getStringExtra("emi");
            emiAmount = emiAmount.replaceAll(",", "").replaceAll("\\u20B9", "").replaceAll("\\$", "");
        }
        // If text still holds any other character, or an extra is null, the parse throws; in the
        // PDF worker that lands in its catch.
        loanAmount = Double.parseDouble(loanAmountText);
        emiValue = Double.parseDouble(emiAmount);
        tenureMonths = Double.parseDouble(tenureText);
        // Converts the annual percentage into a monthly fraction: an annual rate of 12 gives 12 /
        // 12 / 100 = 0.01.
        monthlyRate = (Double.parseDouble(interestRateText) / 12) / 100;
        balance = loanAmount;
        // Can be fractional: 30 months gives 2.5.
        tenureYears = (tenureMonths / 12);
        periodIndex = 1;

        // View updates go through runOnUiThread because data() is also called from the PDF worker
        // thread.
        runOnUiThread(() -> {
            principalView.setText(currencySymbol + " " + dollerFormat(loanAmountText, currencySymbol));
            interestView.setText(interestRateText + " %");
            tenureView.setText("" + tenureText);
            emiView.setText(currencySymbol + " " + dollerFormat(emiAmount, currencySymbol));
        });
    }

    /**
     * Maps a Calendar.MONTH value from 0 to 11 to a three-letter label; any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String theMonth(int month) {
        String[] monthNames = {"Jan", "Feb", "Mar", "Apr", "May", "Jun",
                "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
        return monthNames[month];
    }

    /**
     * Walks the loan one EMI at a time. Each month's interest is the rate times the balance before
     * payment, the rest of the EMI is principal, and the last month pays off whatever is left.
     * Example: 1000 at 12 percent (rate 0.01) over 2 months with an EMI of 507.51. Month 1 has
     * interest 10, principal 497.51 and balance 502.49. Month 2 has interest 5.02, principal
     * 502.49 and balance 0. Call data() first, because this consumes balance, monthIndex and
     * yearShort.
     */
    public ArrayList<Model_Monthwisecalculation> getMonthlyCalculation() {

        monthlyList.clear();
        double totalPaidPrincipal = 0.0;
        double totalPaidInterest = 0.0;
        double totalAmountPaid = 0.0;
        String cur = "$";
        // Only an exact "$" gives dollar formatting; any other currency value is formatted as
        // rupees.
        if (!currency.equalsIgnoreCase("$")) {
            cur = "₹";
        } else {
            cur = "$";
        }
        String theCurrency = cur;
        // tenureMonths is a double, so a fractional tenure such as 6.5 runs 6 passes and never
        // reaches the last-month branch.
        for (int m = 1; m <= tenureMonths; m++) {
            Model_Monthwisecalculation modelMonthwisecalculation = new Model_Monthwisecalculation();
            openingBalance = balance;
            interestPart = monthlyRate * balance;
            principalPart = emiValue - interestPart;

            // Setting the final principal to the remaining balance absorbs rounding in the stored
            // EMI, so the schedule ends at exactly 0.
            if (m == tenureMonths) {
                principalPart = balance;
                balance = 0;
            } else {
                balance = balance - principalPart;
            }
            modelMonthwisecalculation.setMonth(theMonth(monthIndex) + "-" + yearShort);
            modelMonthwisecalculation.setBalance(dollerFormat("" + Math.round(balance), theCurrency));
            modelMonthwisecalculation.setInterest(dollerFormat("" + Math.round(interestPart), theCurrency));
            modelMonthwisecalculation.setPrincipal(dollerFormat("" + Math.round(principalPart), theCurrency));
            // The EMI column is recomputed from the two parts, so the last month can differ from
            // the stored EMI.
            modelMonthwisecalculation.setEmi(dollerFormat("" + Math.round(principalPart + interestPart), theCurrency));

            totalPaidInterest = totalPaidInterest + interestPart;
            totalPaidPrincipal = totalPaidPrincipal + principalPart;

            totalAmountPaid = totalAmountPaid + principalPart + interestPart;

            // The paid columns are running totals up to and including this month, rounded only for
            // display.
            modelMonthwisecalculation.setPrincipalPaid(dollerFormat(Math.round(totalPaidPrincipal) + "", theCurrency));
            modelMonthwisecalculation.setInterestPaid(dollerFormat(Math.round(totalPaidInterest) + "", theCurrency));
            modelMonthwisecalculation.setTotalPaid(dollerFormat(Math.round(totalAmountPaid) + "", theCurrency));

            // Rows where neither part is positive are left out of the list.
            if (principalPart > 0.0 || interestPart > 0.0) {
                monthlyList.add(modelMonthwisecalculation);
            }
            // Moves the label to the next month, wrapping from December (11) to January (0) and
            // adding 1 to the two-digit year.
            monthIndex++;
            if (monthIndex > 11) {
                monthIndex = 0;
                yearShort += 1;
            }
        }
        return monthlyList;
    }

    /**
     * Groups the same repayment into one row per year, summing each row's principal and interest
     * in yearPrincipal and yearInterest. periodIndex counts months across rows and balance carries
     * from row to row. Rupee schedules use financial years that start in April, while other
     * currencies use calendar years. Call data() first, because this consumes balance, periodIndex
     * and monthIndex.
     */
    public ArrayList<Model_Yearwisecalculation> getYearlyCalculation() {
        yearlyList.clear();

        // Row labels use the current year from a new Calendar rather than the Calendar stored on
        // the activity.
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        String theCurrency = "";
        String yearLabel;

        // Rupee schedules are grouped by financial year (starting in April)
        if (currency.equalsIgnoreCase("₹")) {
            theCurrency = "₹";
            // A start in January to March lies in the financial year that began the April before.
            if (monthIndex < 3) {
                currentYear--;
            }
            // Turns the calendar month into a position within an April-based year: April (3)
            // becomes 0, December (11) becomes 8, January (0) becomes 9 and March (2) becomes 11.
            // The first row then holds 12 minus that position months, so a start in May gives 11.
            monthIndex = (9 + (monthIndex % 12)) % 12;
        } else {
            // Calendar years use monthIndex as it is, so a start in October (9) gives a first row
            // of 3 months.
            theCurrency = "$";
        }
        double totalAmountPaid = 0.0;
        double totalPaidPrincipal = 0.0;
        double totalPaidInterest = 0.0;

        // The bound is inclusive and the year count can be fractional: 18 months gives tenureYears
        // 1.5 and rows for yearCount 0 and 1, and more rows follow while months remain, as when
        // the first row holds only part of a year. If the months run out before the last pass, the
        // inner loop does nothing and a row with zero principal and interest is still added.
        for (int yearCount = 0; yearCount <= tenureYears || periodIndex <= tenureMonths; yearCount++) {
            Model_Yearwisecalculation model_yearwisecalculation = new Model_Yearwisecalculation();
            yearLabel = String.valueOf(currentYear + yearCount);
            // Counts the months that still fit in this row. The first row starts part way through
            // the year, and later rows start at 0.
            int tempTenureMonth = monthIndex;
            while (periodIndex <= tenureMonths && tempTenureMonth < 12) {
                openingBalance = balance;
                interestPart = balance * monthlyRate;
                principalPart = emiValue - interestPart;
                balance = balance - principalPart;
                // An overpayment in the last month is taken back out of that month's principal.
                if (balance < 0) {
                    principalPart = principalPart + balance;
                }
                yearPrincipal += principalPart;
                yearInterest += interestPart;

                tempTenureMonth++;
                periodIndex++;
                // On the final month, any balance left over because the EMI was slightly too small
                // is added to the year's principal, so the totals cover the whole loan.
                if (periodIndex - 1 == tenureMonths) {
                    if (balance > 0.0) {
                        yearPrincipal += balance;
                    }
                }
            }
            // Once the final month has been processed, this row and every later row show a balance
            // of 0.
            if (periodIndex - 1 == tenureMonths) {
                balance = 0.0;
            }
            // Every row after the first starts at the beginning of its year.
            monthIndex = 0;
            if (currency.equalsIgnoreCase("₹")) {
                // Rupee labels become YYYY-NN, where NN is one more than the last two digits of
                // the start year.
                int nextYearDigits = Integer.parseInt(yearLabel.substring(2));
                nextYearDigits++;
                yearLabel = yearLabel + "-" + nextYearDigits;
                model_yearwisecalculation.setMonth(yearLabel);
            } else {
                model_yearwisecalculation.setMonth(yearLabel);
            }

            model_yearwisecalculation.setBalance(dollerFormat("" + Math.round(balance), theCurrency));
            model_yearwisecalculation.setInterest(dollerFormat("" + Math.round(yearInterest), theCurrency));
            model_yearwisecalculation.setPrincipal(dollerFormat("" + Math.round(yearPrincipal), theCurrency));
            model_yearwisecalculation.setEmi(dollerFormat("" + Math.round(yearInterest + yearPrincipal), theCurrency));

            // The paid columns are running totals across rows, not sums for a single year.
            totalPaidPrincipal = totalPaidPrincipal + yearPrincipal;
            totalPaidInterest = totalPaidInterest + yearInterest;
            totalAmountPaid = totalAmountPaid + yearInterest + yearPrincipal;

            model_yearwisecalculation.setTotalPaid(dollerFormat(Math.round(totalAmountPaid) + "", theCurrency));
            model_yearwisecalculation.setPrincipalPaid(dollerFormat(Math.round(totalPaidPrincipal) + "", theCurrency));
            model_yearwisecalculation.setInterestPaid(dollerFormat(Math.round(totalPaidInterest) + "", theCurrency));

            yearlyList.add(model_yearwisecalculation);
            // Clears the per-row sums so the next year starts empty.
            yearPrincipal = 0;
            yearInterest = 0;
        }
        return yearlyList;
    }

    // Hooks defined for all the views
    void init() {
        titleView = (TextView) findViewById(R.id.activity_statistics_tv_name);
        shareButton = (Button) findViewById(R.id.btn_share);
        excelButton = (Button) findViewById(R.id.btn_excel);
        yearlyRadio = (RadioButton) findViewById(R.id.statistics_rbtn_yearly);
        monthlyRadio = (RadioButton) findViewById(R.id.statistics_rbtn_monthly);
        principalView = (TextView) findViewById(R.id.activity_statistics_tv_principal_amount);
        interestView = (TextView) findViewById(R.id.activity_statistics_tv_interest_rate);
        tenureView = (TextView) findViewById(R.id.activity_statistics_tv_tenure);
        emiView = (TextView) findViewById(R.id.activity_statistics_tv_emi);
        // The currency preference only changes the summary symbol; values other than rupee or
        // doller keep the default rupee sign.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        if (prefs.contains("Currency")) {
            String currencyType = prefs.getString("Currency", "");
            if (currencyType.equalsIgnoreCase("rupee")) {
                currencySymbol = "₹";
            } else if (currencyType.equalsIgnoreCase("doller")) {
                currencySymbol = "$";
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The ad is shown first, and then super finishes the activity.
        if (interstitialAd != null) {
            interstitialAd.showrewardedInterstitialAd();
        }
        super.onBackPressed();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // fileType is read when the item is chosen, so it must still match the export that opened
        // the menu.
        String extension = fileType.equals("PDF") ? ".pdf" : ".xls";
        String mimeType = fileType.equals("PDF") ? "application/pdf" : "application/vnd.ms-excel";
        // Compares against the titles built in onCreateContextMenu; any other item, meaning Share,
        // goes to the send branch.
        if (item.getTitle().toString().equalsIgnoreCase("Open " + fileType)) {
            File file = new File(getFilePath(pdfFileName + extension));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The authority must equal the FileProvider declared for this app, which is the
            // package name plus .provider. getUriForFile throws IllegalArgumentException for a
            // file outside that provider's configured paths.
            Uri contenturi = FileProvider.getUriForFile(
                    this, getApplicationContext().getPackageName() + ".provider",
                    file);

            intent.setDataAndType(contenturi, mimeType);
            // Lets the chosen viewer read the content URI without needing its own storage
            // permission.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, "Open File"));
        } else {
            // The share path is built from external storage under EmiCalculator/Schedule instead
            // of through getFilePath.
            File file = new File(Environment.getExternalStorageDirectory(), "EmiCalculator" + File.separator + "Schedule" + File.separator + pdfFileName + extension);

            Uri uri = FileProvider.getUriForFile(
                    this, getApplicationContext().getPackageName() + ".provider",
                    file);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_SUBJECT, "Subject");
            intent.putExtra(Intent.EXTRA_TEXT, "Text");
            intent.setType(mimeType);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            context.startActivity(Intent.createChooser(intent, "Send email using:"));
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle("Select Action");
        // The titles embed fileType and are compared word for word in onContextItemSelected, so
        // the two places must change together.
        menu.add("Open " + fileType);
        menu.add("Share " + fileType);
    }

    /**
     * Builds one centered, boxed and padded table cell. Row parity stripes the data rows, with
     * even rows white and odd rows light grey. Header and total rows pass 2 so they stay white.
     */
    public PdfPCell setCellvalue(String text, Font contentFont, int row) {
        PdfPCell cell = new PdfPCell(new Phrase(text, contentFont));
        cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
        // BOX is the iText border mask for all sides (top 1, bottom 2, left 4, right 8), so every
        // cell gets four borders.
        cell.setBorder(PdfPCell.BOX);
        cell.setPadding(5);
        if (row % 2 == 0) {
            cell.setBackgroundColor(BaseColor.WHITE);
        } else {
            cell.setBackgroundColor(new BaseColor(249, 249, 249));
        }
        return cell;
    }

    public void createPDF(String fileNames) {
        // A4 page with 36-point left and right margins and 100 and 80 points at top and bottom.
        Document document = new Document(PageSize.A4, 36, 36, 100, 80);
        PdfWriter writer = null;
        try {
            // Set up the PDF writer for the output file
            writer = PdfWriter.getInstance(document, new FileOutputStream(getFilePath(fileNames + ".pdf"), false));

        } catch (DocumentException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Include header
        HeaderFooterPageEvent event = new HeaderFooterPageEvent(this);

        // If opening the output failed, writer is still null and this call throws. The worker's
        // catch takes it, and the missing file leads to the not-saved toast.
        writer.setPageEvent(event);
        // The page event is set before open(), so it also applies to the first page.
        document.open();
        document.newPage();
        Paragraph paragraph = new Paragraph();
        paragraph.setAlignment(Paragraph.ALIGN_LEFT);
        Font headerFont = FontFactory.getFont(FONT, 17);
        headerFont.setStyle(Font.BOLD);
        Font contentFont = FontFactory.getFont(FONT, 14);

        contentFont.setStyle(Font.NORMAL);
        Font footFont = FontFactory.getFont(FONT, 25);
        footFont.setStyle(Font.BOLD);
        Font iFont = FontFactory.getFont(FONT, 15);
        iFont.setStyle(Font.BOLDITALIC);
        // Four equal columns at full page width: period, principal, interest and balance.
        PdfPTable table = new PdfPTable(new float[]{1, 1, 1, 1});
        table.setWidthPercentage(100);
        table.getDefaultCell().setUseAscender(true);

        // Setup the Summary text of Loan information
        PdfPCell summary = new PdfPCell(new Phrase("Emi " + currency + dollerFormat(emiAmount, currency) + " for loan amount " + currency + dollerFormat(loanAmountText, currency) + " @ " + interestRateText + "%  for " + tenureText + " Months", headerFont));
        summary.setHorizontalAlignment(Element.ALIGN_LEFT);
        summary.setColspan(4);
        summary.setBorder(PdfPCell.NO_BORDER);
        summary.setPadding(15);
        table.addCell(summary);

        String month = "";
        // The header label follows the radio state at export time, as does the choice of schedule
        // below.
        if (yearlyRadio.isChecked()) {
            month = "Year";
        } else if (monthlyRadio.isChecked()) {
            month = "Month";
        }

        // Set headers of the schedule
        table.addCell(setCellvalue(month, headerFont, 2));
        table.addCell(setCellvalue("Principle", headerFont, 2));
        table.addCell(setCellvalue("Interest", headerFont, 2));
        table.addCell(setCellvalue("Balance", headerFont, 2));

        if (monthlyRadio.isChecked()) {
            // Recomputes the schedule, relying on the data() call the worker makes just before
            // createPDF.
            ArrayList<Model_Monthwisecalculation> monthlyList = getMonthlyCalculation();

            for (int rw = 0; rw < monthlyList.size(); rw++) {
                table.addCell(setCellvalue(monthlyList.get(rw).getMonth(), contentFont, rw));
                table.addCell(setCellvalue(monthlyList.get(rw).getPrincipal(), contentFont, rw));
                table.addCell(setCellvalue(monthlyList.get(rw).getInterest(), contentFont, rw));
                table.addCell(setCellvalue(monthlyList.get(rw).getBalance(), contentFont, rw));
            }
        } else if (yearlyRadio.isChecked()) {
            ArrayList<Model_Yearwisecalculation> yearlyList = getYearlyCalculation();

            for (int rw = 0; rw < yearlyList.size(); rw++) {
                table.addCell(setCellvalue(yearlyList.get(rw).getMonth(), contentFont, rw));
                table.addCell(setCellvalue(yearlyList.get(rw).getPrincipal(), contentFont, rw));
                table.addCell(setCellvalue(yearlyList.get(rw).getInterest(), contentFont, rw));
                table.addCell(setCellvalue(yearlyList.get(rw).getBalance(), contentFont, rw));
            }
        }

        // Overwrites the loaded fields with formatted text; data() reloads them before the next
        // export.
        totalInterestText = dollerFormat(totalInterestText, "₹");
        totalInterestText = totalInterestText.replaceAll("$", "");
        totalInterestText = totalInterestText.replaceAll("₹", "");
        totalInterestText = totalInterestText.trim();

        loanAmountText = dollerFormat(loanAmountText, "₹");
        loanAmountText = loanAmountText.replaceAll("$", "");
        loanAmountText = loanAmountText.replaceAll("₹", "");
        loanAmountText = loanAmountText.trim();

        // Summary of Total calculations
        table.addCell(setCellvalue("Total", headerFont, 2));
        table.addCell(setCellvalue(loanAmountText, headerFont, 2));
        table.addCell(setCellvalue(totalInterestText, headerFont, 2));
        table.addCell(setCellvalue("", headerFont, 2));
        paragraph.add(table);

        // Add all the tabular data in document
        try {
            // A failed add is ignored, and close() still runs.
            document.add(paragraph);
        } catch (DocumentException e) {
        }
        document.close();
    }

    /**
     * Shares a fixed Schedule.pdf through a file URI from Uri.fromFile, unlike the FileProvider
     * path and export name used in onContextItemSelected.
     */
    public void share() {
        File file = new File(Environment.getExternalStorageDirectory(), "EmiCalculator" + File.separator + "Schedule" + File.separator + "Schedule.pdf");
        Uri uri = Uri.fromFile(file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_SUBJECT, "Subject");
        intent.putExtra(Intent.EXTRA_TEXT, "Text");
        intent.setType("application/pdf");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        context.startActivity(Intent.createChooser(intent, "Send email using:"));
    }

    /**
     * Writes the list currently shown, as last computed, to a single XLS sheet with a bold header
     * in row 0. Unlike createPDF, it neither calls data() nor recomputes. Afterwards it opens the
     * context menu on the clicked button if the file exists.
     */
    void exportExcel(String fileNames, View view) {
        File file = new File(getFilePath(fileNames + ".xls"));
        WorkbookSettings wbSettings = new WorkbookSettings();

        wbSettings.setLocale(new Locale("en", "EN"));

        WritableWorkbook workbook;
        try {
            workbook = Workbook.createWorkbook(file, wbSettings);
            WritableSheet sheet = workbook.createSheet("EMI Repayment Schedule", 0);
            // The sheet header uses fileName, the typed name without the date suffix.
            sheet.getSettings().setHeader(new HeaderFooter(fileName));
            WritableFont headerFont = new WritableFont(WritableFont.ARIAL, 12, WritableFont.BOLD);
            WritableCellFormat headerFormat = new WritableCellFormat(headerFont);

            Label label = new Label(0, 0, "Month", headerFormat);
            sheet.addCell(label);
            label = new Label(1, 0, "Principal In EMI", headerFormat);
            sheet.addCell(label);
            label = new Label(2, 0, "Interest In EMI", headerFormat);
            sheet.addCell(label);
            label = new Label(3, 0, "EMI", headerFormat);
            sheet.addCell(label);
            label = new Label(4, 0, "Outstanding", headerFormat);
            sheet.addCell(label);

            if (monthlyRadio.isChecked()) {
                // Reuses the list the adapter shows rather than recomputing it.
                monthlyRows = monthlyList;

                for (int rw = 0; rw < monthlyRows.size(); rw++) {
                    // Data rows start at rw + 1 because row 0 holds the headers.
                    label = new Label(0, rw + 1, monthlyRows.get(rw).getMonth());
                    sheet.addCell(label);
                    label = new Label(1, rw + 1, monthlyRows.get(rw).getPrincipal());
                    sheet.addCell(label);
                    label = new Label(2, rw + 1, monthlyRows.get(rw).getInterest());
                    sheet.addCell(label);
                    label = new Label(3, rw + 1, monthlyRows.get(rw).getEmi());
                    sheet.addCell(label);
                    label = new Label(4, rw + 1, monthlyRows.get(rw).getBalance());
                    sheet.addCell(label);
                }
            } else {
                yearlyRows = yearlyList;

                for (int rw = 0; rw < yearlyRows.size(); rw++) {
                    label = new Label(0, rw + 1, yearlyRows.get(rw).getMonth());
                    sheet.addCell(label);
                    label = new Label(1, rw + 1, yearlyRows.get(rw).getPrincipal());
                    sheet.addCell(label);
                    label = new Label(2, rw + 1, yearlyRows.get(rw).getInterest());
                    sheet.addCell(label);
                    label = new Label(3, rw + 1, yearlyRows.get(rw).getEmi());
                    sheet.addCell(label);
                    label = new Label(4, rw + 1, yearlyRows.get(rw).getBalance());
                    sheet.addCell(label);
                }
            }

            // write() must come before close() for the workbook contents to reach the file.
            workbook.write();
            workbook.close();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (RowsExceededException e) {
            e.printStackTrace();
        } catch (WriteException e) {
            e.printStackTrace();
        }
        // Every failure above is only printed, so whether the file exists decides between the menu
        // and the toast.
        if (file.exists()) {
            openContextMenu(view);
        } else {
            showToast("Excel not saved");
        }
    }

    // Reloads the loan data and recomputes the schedule before switching the list adapter
    void refreshMonthly() {
        data();
        monthlyRows = getMonthlyCalculation();
        // Setting the adapter again makes the ListView reload the refilled list.
        listView.setAdapter(monthlyAdapter);
    }

    /**
     * data() first restores the full balance, period counter and start month that any earlier
     * calculation used up.
     */
    void refreshYearly() {
        data();
        yearlyRows = getYearlyCalculation();
        listView.setAdapter(yearlyAdapter);
    }
}
