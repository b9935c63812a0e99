/*
 * Builds and shows a loan repayment schedule, month by month or year by year, and exports it as a
 * PDF or Excel file that can be opened or shared. data() loads the loan figures from a saved
 * record or from the launching intent and resets the running balance and month counter.
 * getMonthlyCalculation() and getYearlyCalculation() then consume that state to fill the shared
 * row lists that the list view's adapters were given. The radio buttons and the date field pick
 * which schedule to rebuild and from which start month. createPDF() and exportExcel() write the
 * current rows to a file, and a context menu then offers to open or share it.
 */
package com.dalrebex.design.advance_emi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.dalrebex.Constant.Constant_CurrencyFormatDoller;
import com.dalrebex.Databasehelper.DB_Helper;
import com.dalrebex.Model.Model_Monthwisecalculation;
import com.dalrebex.Model.Model_Yearwisecalculation;
import com.dalrebex.R;
import com.dalrebex.Utility.DatePickerFragment;
import com.dalrebex.Utility.HeaderFooterPageEvent;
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
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

/**
 * Screen that lists, exports and shares the repayment schedule of one loan; see the file overview
 * for how its methods share state.
 */
public class ActivityStatisticsAdvanceEMI extends BaseActivity {

    TextView dateView, titleView, emiView, principalAmountView, interestRateView, tenureView, gstLabel, principalLabel, emiLabel, interestLabel;
    ListView listView;
    InputMethodManager inputMethodManager;
    Calendar todayCalendar = Calendar.getInstance();
    Button shareButton, excelButton;
    RadioButton monthlyRadio, yearlyRadio;
    DatePickerFragment datePicker;
    Adapter_MonthlycalculationAdvanceEMI monthlyAdapter;
    Adapter_YearlyCalculationAdvanceEMI yearlyAdapter;
    String exportFormat = "PDF";
    /**
     * Working state of the schedule builds: balance and previousBalance carry the outstanding
     * amount from month to month, and yearlyPrincipal and yearlyInterest sum one year's row and
     * are set back to zero after each row.
     */
    double principalAmount, emiAmount, yearlyInterest = 0, principal, tenureMonths, monthlyRate, balance, previousBalance, gstAmount, tenureYears, yearlyPrincipal = 0;
    /**
     * Static, so it is shared by every instance of this activity and is overwritten by whichever
     * schedule build ran last.
     */
    static double monthlyInterest;
    ArrayList<Model_Monthwisecalculation> monthlyList;
    ArrayList<Model_Monthwisecalculation> monthlySchedule;
    ArrayList<Model_Yearwisecalculation> yearlyList;
    ArrayList<Model_Yearwisecalculation> yearlySchedule;
    /**
     * When true, interest is charged on the remaining balance; when false, it is charged on the
     * original principal every month.
     */
    private boolean IsReducIntrest = true;
    /**
     * Display symbol for the header views and the PDF; it starts as the rupee sign and init()
     * replaces it from the saved preference.
     */
    String currencySymbol = "\u20B9";
    /**
     * The loan figures are kept as strings stripped of separators and currency signs; being
     * static, they are shared across instances.
     */
    static String loanAmount;
    static String interestRate;
    static String gstRate;
    static String tenure;
    static String emi;
    Cursor loanCursor;
    public static final String FONT = "assets/helvetica.ttf";
    int selectedMonth;
    int selectedYear;
    String dateText;
    Activity activity;
    String loanId;
    /**
     * Currency of the loan itself, used to choose the symbol in monthly rows and the year label
     * style, separate from currencySymbol.
     */
    static String currency;
    /**
     * Start of the schedule; setMonthYear() pins it to the first day of a month, and the monthly
     * build advances it one month per row.
     */
    Calendar scheduleCalendar = Calendar.getInstance();
    boolean datePicked = false;
    ProgressDialog progressDialog;

    SharedPreferences preferences;
    String fileName = "";

    /**
     * Maps a zero-based month index, as returned by Date.getMonth(), to a short name; 0 gives
     * "Jan", and any value outside 0 to 11 throws ArrayIndexOutOfBoundsException.
     */
    public static String theMonth(int month) {
        return new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"}[month];
    }


    /**
     * Writes the rows of whichever schedule radio is checked into a four-column A4 PDF named after
     * the argument, headed by the loan summary and ending with a totals row.
     */
    public void createPDF(String schedule) {
        // A4 page with 36-point left and right margins, a 100-point top margin and an 80-point
        // bottom margin.
        Document document = new Document(PageSize.A4, 36, 36, 100, 80);
        PdfWriter pdf = null;
        try {
            // Passing false to the stream overwrites any earlier file of the same name instead of
            // appending to it.
            pdf = PdfWriter.getInstance(document, new FileOutputStream(getFilePath(schedule + ".pdf"), false));
        } catch (DocumentException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without a writer nothing is written, e.g. when the folder cannot be made.
        if (pdf == null) {
            return;
        }

        // The page event is set before document.open() so that it applies from the first page
        // onward.
        pdf.setPageEvent(new HeaderFooterPageEvent(this));

        document.open();
        document.newPage();
        // Paragraphs
        Paragraph paragraph;
        paragraph = new Paragraph();

        paragraph.setAlignment(Paragraph.ALIGN_LEFT);
        Font headerFont = FontFactory.getFont(FONT, 17);
        headerFont.setStyle(Font.BOLD);
        Font contentFont = FontFactory.getFont(FONT, 14);
        contentFont.setStyle(Font.NORMAL);
        Font chenixBoldFont = FontFactory.getFont(FONT, 25);
        chenixBoldFont.setStyle(Font.BOLD);
        Font chenixItalicFont = FontFactory.getFont(FONT, 15);
        chenixItalicFont.setStyle(Font.BOLDITALIC);

        // Four equal-width columns: period, principal, interest and balance.
        PdfPTable table = new PdfPTable(new float[]{1f, 1f, 1f, 1f});
        table.setWidthPercentage(100);
        table.getDefaultCell().setUseAscender(true);

        // The title cell spans all four columns with no border, so it reads as a heading above the
        // grid.
        PdfPCell cellEmi = new PdfPCell(new Phrase("Emi " + currencySymbol + Constant_CurrencyFormatDoller.dollerFormat(emi, currencySymbol) + " for loan amount " + currencySymbol + Constant_CurrencyFormatDoller.dollerFormat(loanAmount, currencySymbol) + " @ " + interestRate + "%" + "  for " + tenure + " Months", headerFont));
        cellEmi.setHorizontalAlignment(Element.ALIGN_LEFT);
        cellEmi.setColspan(4);
        cellEmi.setBorder(Rectangle.NO_BORDER);
        cellEmi.setPadding(15);
        table.addCell(cellEmi);

        // When neither radio is checked, the period header stays empty and no schedule rows are
        // added below it.
        String periodHeader = "";
        if (yearlyRadio.isChecked()) {
            periodHeader = "Year";
        } else if (monthlyRadio.isChecked()) {
            periodHeader = "Month";
        }

        // Header and total cells pass index 2, which is even, so they always get a white
        // background.
        table.addCell(setCellvalue(periodHeader, headerFont, 2));
        table.addCell(setCellvalue("Principle", headerFont, 2));
        table.addCell(setCellvalue("Interest", headerFont, 2));
        table.addCell(setCellvalue("Balance", headerFont, 2));

        // Data rows pass their row index, so their backgrounds alternate, starting with white on
        // row 0.
        if (monthlyRadio.isChecked()) {
            for (int i = 0; i < monthlySchedule.size(); i++) {
                table.addCell(setCellvalue(monthlySchedule.get(i).getMonth(), contentFont, i));
                table.addCell(setCellvalue(monthlySchedule.get(i).getPrincipal(), contentFont, i));
                table.addCell(setCellvalue(monthlySchedule.get(i).getInterest(), contentFont, i));
                table.addCell(setCellvalue(monthlySchedule.get(i).getBalance(), contentFont, i));

            }
        }
        else if (yearlyRadio.isChecked()) {
            for (int i = 0; i < yearlySchedule.size(); i++) {
                table.addCell(setCellvalue(yearlySchedule.get(i).getMonth(), contentFont, i));
                table.addCell(setCellvalue(yearlySchedule.get(i).getPrincipal(), contentFont, i));
                table.addCell(setCellvalue(yearlySchedule.get(i).getInterest(), contentFont, i));
                table.addCell(setCellvalue(yearlySchedule.get(i).getBalance(), contentFont, i));
            }

        }

        table.addCell(setCellvalue("Total", headerFont, 2));
        table.addCell(setCellvalue(currencySymbol + Constant_CurrencyFormatDoller.dollerFormat(loanAmount, currencySymbol), headerFont, 2));
        // Total interest is the sum of all instalments minus the loan; for example, an EMI of 8885
        // over 12 months on 100000 gives 106620 - 100000 = 6620.
        table.addCell(setCellvalue(currencySymbol + Constant_CurrencyFormatDoller.dollerFormat(String.valueOf(Double.parseDouble(emi) * Double.parseDouble(tenure) - Double.parseDouble(loanAmount)), currencySymbol), headerFont, 2));
        table.addCell(setCellvalue("", headerFont, 2));

        paragraph.add(table);

        try {
            document.add(paragraph);
        } catch (DocumentException e) {
            e.printStackTrace();
        }

        document.close();
    }

    /**
     * Loads the loan figures and resets the calculation state; both schedule builds change
     * balance, and the yearly build also changes monthIndex, so this must run before each build to
     * start again from the full principal.
     */
    public void data() {
        loanId = getIntent().getStringExtra("LoanID");
        // A "LoanID" extra means a saved loan is read from the database; otherwise every figure
        // comes from intent extras.
        if (loanId != null) {
            loanCursor = new DB_Helper(this).getLoanDetails(loanId);
            // Only the first row of the cursor is read.
            loanCursor.moveToFirst();
            emi = loanCursor.getString(loanCursor.getColumnIndex("Emi"));
            loanAmount = loanCursor.getString(loanCursor.getColumnIndex("Amount"));
            interestRate = loanCursor.getString(loanCursor.getColumnIndex("Interest"));
            tenure = loanCursor.getString(loanCursor.getColumnIndex("Tenure"));
            currency = loanCursor.getString(loanCursor.getColumnIndex("CurrencyType"));
            // A saved loan stores no GST rate.
            gstRate = "0";
            // Commas, rupee signs and dollar signs are removed so that Double.parseDouble below
            // can read the amounts.
            emi = emi.replaceAll(",", "").replaceAll("\\u20B9", "").replaceAll("\\$", "");
            loanAmount = loanAmount.replaceAll(",", "").replaceAll("\\u20B9", "").replaceAll("\\$", "");
        } else {
            // Get data from intent
            Intent intent = getIntent();
            // Only the intent path sets the interest mode; the saved-loan path keeps the field's
            // current value.
            IsReducIntrest = intent.getBooleanExtra("IsReducIntrest", true);
            currency = getIntent().getStringExtra("Currency");
            loanAmount = intent.getStringExtra("amount");
            loanAmount = loanAmount.replaceAll(",", "").replaceAll("\\u20B9", "").replaceAll("\\$", "");
            tenure = intent.getStringExtra("tenure");
            gstRate = intent.getStringExtra("gst");

            // With no GST, the GST and EMI column labels are hidden and the principal and interest
            // labels are shown; with GST, it is the other way round.
            if (gstRate.equalsIgnoreCase("0") || gstRate.trim().equalsIgnoreCase("")) {
                gstLabel.setVisibility(View.GONE);
                emiLabel.setVisibility(View.GONE);
                principalLabel.setVisibility(View.VISIBLE);
                interestLabel.setVisibility(View.VISIBLE);
            } else {
                gstLabel.setVisibility(View.VISIBLE);
                emiLabel.setVisibility(View.VISIBLE);
                principalLabel.setVisibility(View.GONE);
                interestLabel.setVisibility(View.GONE);
            }
            interestRate = intent.getStringExtra("interest");
            emi = intent.getStringExtra("emi");
            emi = emi.replaceAll(",", "").replaceAll("\\u20B9", "").replaceAll("\\$", "");
        }
        principalAmount = Double.parseDouble(loanAmount);
        emiAmount = Double.parseDouble(emi);
        tenureMonths = Double.parseDouble(tenure);
        // Converts an annual percentage to a monthly fraction; 12% gives 12 / 12 / 100 = 0.01.
        monthlyRate = (Double.parseDouble(interestRate) / 12) / 100;
        balance = principalAmount;
        // This can be fractional; 18 months gives 1.5, which the yearly loop bound compares
        // against.
        tenureYears = tenureMonths / 12;
        // Counts months from 1, and the yearly build stops once it passes tenureMonths.
        monthIndex = 1;
        // The header views are updated on the UI thread.
        runOnUiThread(() -> {
            this.principalAmountView.setText(currencySymbol + Constant_CurrencyFormatDoller.dollerFormat(loanAmount, currencySymbol));
            this.interestRateView.setText(this.interestRate + "%");
            this.tenureView.setText(this.tenure);
            this.emiView.setText(currencySymbol + Constant_CurrencyFormatDoller.dollerFormat(emi, currencySymbol));
        });
    }

    /**
     * One-based number of the next month the yearly build will compute; it persists between calls
     * until data() sets it back to 1.
     */
    int monthIndex;

    /**
     * Fills monthlyList with one row per month from the chosen start month and returns that same
     * list object, which also serves as the monthly adapter's data.
     */
    public ArrayList<Model_Monthwisecalculation> getMonthlyCalculation() {
        // Sets the calendar back to the selected start month, because the previous build left it
        // advanced by the whole tenure.
        setMonthYear(selectedMonth, selectedYear);
        // The list is cleared and refilled rather than replaced, so references already handed out
        // see the new rows.
        monthlyList.clear();
        DecimalFormat df = new DecimalFormat("###.##");
        double principalPaid = 0;
        double interestPaid = 0;
        double totalPaid = 0;
        String currencyType = "$";

        // Rows use a dollar sign only for a "$" loan and a rupee sign for any other currency.
        if (!currency.equalsIgnoreCase("$")) {
            currencyType = "\u20B9";
        }
        for (int i = 1; i <= tenureMonths; i++) {
            Model_Monthwisecalculation entity = new Model_Monthwisecalculation();

            previousBalance = balance;

            // Example with 100000 at 12% and an EMI of 8885: month 1 interest is 100000 * 0.01 =
            // 1000, principal is 7885, and the balance becomes 92115.
            if (IsReducIntrest)
                monthlyInterest = (previousBalance) * (monthlyRate);
            else
                monthlyInterest = (principalAmount) * (monthlyRate);

            principal = emiAmount - monthlyInterest;
            /**
             * Calulate GST on interest ammount
             * GSTAMOUNT  = ( MONTHLYINREST * GSTRATE ) / 100
             */
            if (gstRate.trim().equalsIgnoreCase("")) {
                gstRate = "0";
            }
            // GST applies to interest only; an interest of 1000 at 18% adds 180, so that row's EMI
            // column shows 9065.
            gstAmount = monthlyInterest * Double.parseDouble(gstRate) / 100;

            // In the final month, whatever balance remains becomes the principal, so the schedule
            // always ends at exactly zero despite rounding of the EMI.
            if (i == tenureMonths) {
                principal = balance;
                balance = 0;
            } else {
                balance = previousBalance - principal;
            }

            // Date.getYear() counts from 1900, hence the offset.
            entity.setMonth(theMonth(scheduleCalendar.getTime().getMonth()) + "-" + (scheduleCalendar.getTime().getYear() + 1900));
            // Amounts are rounded to whole units before formatting, so the displayed columns may
            // differ by one from their unrounded sums.
            entity.setBalance(Constant_CurrencyFormatDoller.dollerFormat(Math.round(balance) + "", currencyType));
            entity.setInterest(Constant_CurrencyFormatDoller.dollerFormat(Math.round(monthlyInterest) + "", currencyType));
            entity.setPrincipal(Constant_CurrencyFormatDoller.dollerFormat(Math.round(principal) + "", currencyType));
            entity.setGst(Constant_CurrencyFormatDoller.dollerFormat(Math.round(gstAmount) + "", currencyType));
            entity.setEmi(Constant_CurrencyFormatDoller.dollerFormat(Math.round((principal + monthlyInterest + gstAmount)) + "", currencyType));

            // Running totals exclude GST: they add only principal and interest.
            totalPaid = totalPaid + principal + monthlyInterest;
            entity.setTotalPaid(Constant_CurrencyFormatDoller.dollerFormat(Math.round(totalPaid) + "", currencyType));

            principalPaid += principal;
            interestPaid += monthlyInterest;
            entity.setPrincipalPaid(Constant_CurrencyFormatDoller.dollerFormat(Math.round(principalPaid) + "", currencyType));
            entity.setInterestPaid(Constant_CurrencyFormatDoller.dollerFormat(Math.round(interestPaid) + "", currencyType));

            // Rows where both principal and interest are zero or negative are dropped, but the
            // calendar still advances, so later rows keep their real months.
            if (principal > 0 || monthlyInterest > 0) {
                /**
                 * MonthlyList is ArrayList of Model_MonthWiseCalculation Class
                 * MonthlyList.add means Add object
                 */
                monthlyList.add(entity);
            }

            scheduleCalendar.add(Calendar.MONTH, 1);

        }
        return monthlyList;
    }

    /**
     * Fills yearlyList with one row per calendar year of the schedule, with the first row covering
     * the start month to December, and returns that same list object.
     */
    public ArrayList<Model_Yearwisecalculation> getYearlyCalculation() {
        // Resets the calendar to the start month; the year label below is derived from it.
        setMonthYear(selectedMonth, selectedYear);
        yearlyList.clear();
        double totalPaid = 0;
        double principalPaid = 0, interestPaid = 0;

        // The bound is inclusive. 24 months gives tenureYears 2.0 and three rows (0, 1, 2),
        // because the first row runs only from the start month to December. Rows go on while
        // months remain, so 20 months from September also fill three rows.
        for (int yearOffset = 0; yearOffset <= tenureYears || monthIndex <= tenureMonths; yearOffset++) {
            Model_Yearwisecalculation yearCalculation = new Model_Yearwisecalculation();
            // The year label is the start year plus the offset; the calendar itself is not
            // advanced here.
            String year = String.valueOf(scheduleCalendar.getTime().getYear() + 1900 + yearOffset);
            // Only the first row starts mid-year; every later row starts in January (index 0).
            int month = yearOffset == 0 ? scheduleCalendar.getTime().getMonth() : 0;
            // Months are drawn from the shared monthIndex counter, so the loop ends when either
            // the tenure is used up or month reaches 12 and breaks.
            while (monthIndex <= tenureMonths) {
                if (month < 12) {
                    previousBalance = balance;

                    if (IsReducIntrest)
                        monthlyInterest = (previousBalance) * (monthlyRate);
                    else
                        monthlyInterest = (principalAmount) * (monthlyRate);
                    // Same monthly split as in the monthly schedule, but summed into the year
                    // instead of stored per month.
                    principal = emiAmount - monthlyInterest;

                    balance = previousBalance - principal;
                    // On overshoot, the principal is cut to the previous balance; for example,
                    // with previousBalance 500, interest 5 and an EMI of 8885, principal 8880
                    // leaves -8380, and 8880 - 8380 gives 500.
                    if (balance < 0) {
                        principal = balance + principal;
                    }

                    yearlyPrincipal += principal;
                    yearlyInterest = yearlyInterest + monthlyInterest;

                    monthIndex++;
                    // If the final month still leaves a positive balance, for example under flat
                    // interest, that remainder is added to the year's principal so the loan is
                    // fully repaid.
                    if (monthIndex - 1 == tenureMonths && balance > 0) {
                        yearlyPrincipal += balance;
                    }

                    /**
                     * Calulate GST on interest ammount
                     * GSTAMOUNT  = ( YEARLYINTEREST * GSTRATE ) / 100
                     */
                    if (gstRate.trim().equalsIgnoreCase("")) {
                        gstRate = "0";
                    }
                    // GST is recomputed on the year's cumulative interest each month, so after the
                    // loop it covers the whole year; 10000 of interest at 18% gives 1800.
                    gstAmount = yearlyInterest * Double.parseDouble(gstRate) / 100;

                } else {
                    break;
                }

                month++;

            }
            // Once every month is consumed, the closing balance shown is forced to zero, which
            // also hides any negative overshoot.
            if (monthIndex - 1 == tenureMonths) {
                balance = 0;
            }

            // Rupee loans get a financial-year label such as "2024-25", built from the last two
            // digits of the year plus one; other currencies get the plain year.
            if (currency.equalsIgnoreCase("\u20B9")) {
                yearCalculation.setMonth(year + "-" + String.format("%02d", (Integer.parseInt(year.substring(2)) + 1)));
            } else {
                yearCalculation.setMonth(year);
            }

            // Yearly figures are always formatted with the "$" argument, whatever the loan
            // currency.
            yearCalculation.setBalance(Constant_CurrencyFormatDoller.dollerFormat(String.valueOf(Math.round(balance)), "$"));
            yearCalculation.setInterest(Constant_CurrencyFormatDoller.dollerFormat(String.valueOf(Math.round(yearlyInterest)), "$"));
            yearCalculation.setPrincipal(Constant_CurrencyFormatDoller.dollerFormat(String.valueOf(Math.round(yearlyPrincipal)), "$"));
            yearCalculation.setGst(Constant_CurrencyFormatDoller.dollerFormat(String.valueOf(Math.round(gstAmount)), "$"));
            yearCalculation.setEmi(Constant_CurrencyFormatDoller.dollerFormat(Math.round((yearlyPrincipal + yearlyInterest + gstAmount)) + "", "$"));

            // Cumulative paid to date, principal plus interest without GST.
            totalPaid = yearlyPrincipal + (totalPaid + yearlyInterest);
            yearCalculation.setTotalPaid(Constant_CurrencyFormatDoller.dollerFormat(Math.round(totalPaid) + "", "$"));
            principalPaid += yearlyPrincipal;
            interestPaid += yearlyInterest;

            yearCalculation.setPrincipalPaid(Constant_CurrencyFormatDoller.dollerFormat(String.valueOf(Math.round(principalPaid)), "$"));
            yearCalculation.setInterestPaid(Constant_CurrencyFormatDoller.dollerFormat(String.valueOf(Math.round(interestPaid)), "$"));
            yearlyList.add(yearCalculation);
            // Reset after every row, including rows in which no month was computed.
            yearlyPrincipal = 0;
            yearlyInterest = 0;
        }
        return yearlyList;
    }

    /**
     * Binds the views, creates the shared row lists and picks the display currency; it must run
     * before data(), which writes to these views.
     */
    void init() {
        activity = this;
        datePicker = new DatePickerFragment();
        titleView = (TextView) findViewById(R.id.activity_statistics_tv_name);
        shareButton = (Button) findViewById(R.id.btn_share);
        excelButton = (Button) findViewById(R.id.btn_excel);
        yearlyRadio = (RadioButton) findViewById(R.id.statistics_rbtn_yearly);
        monthlyRadio = (RadioButton) findViewById(R.id.statistics_rbtn_monthly);

        gstLabel = (TextView) findViewById(R.id.activity_statistics_tv_lbl_gst);
        principalLabel = (TextView) findViewById(R.id.activity_statistics_tv_lbl_principal);
        emiLabel = (TextView) findViewById(R.id.activity_statistics_tv_lbl_emi);
        interestLabel = (TextView) findViewById(R.id.activity_statistics_tv_lbl_interest);

        monthlyList = new ArrayList<>();
        yearlyList = new ArrayList<>();
        listView = (ListView) findViewById(R.id.list_view_monthly);
        dateView = (TextView) findViewById(R.id.activity_statistics_et_date);
        // Defaults the schedule start to the current month until the user picks a date.
        setMonthYear(todayCalendar.get(Calendar.MONTH), todayCalendar.get(Calendar.YEAR));

        principalAmountView = (TextView) findViewById(R.id.activity_statistics_tv_principal_amount);
        interestRateView = (TextView) findViewById(R.id.activity_statistics_tv_interest_rate);
        tenureView = (TextView) findViewById(R.id.activity_statistics_tv_tenure);
        emiView = (TextView) findViewById(R.id.activity_statistics_tv_emi);

        // Get user currecny setting
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Only the stored values "rupee" and "doller" change the symbol; anything else keeps the
        // rupee default.
        if (preferences.contains("Currency")) {
            String currencyType = preferences.getString("Currency", "");
            if (currencyType.equalsIgnoreCase("rupee")) {
                currencySymbol = "\u20B9";
            } else if (currencyType.equalsIgnoreCase("doller")) {
                currencySymbol = "$";
            }
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_statistics_advance);
        super.onCreate(savedInstanceState);
        loadAdView(getString(R.string.banner_advance_statistics));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Clears a static field that belongs to another activity.
        ActivityCalculateAdvanceEmi.Log_Screen_Name = "";
        init();
        datePicker = new DatePickerFragment();
        titleView.setText("Month");
        // Called after init() because data() writes into views that init() looks up.
        data();
        dateView.setText(theMonth(scheduleCalendar.getTime().getMonth()) + "-" + (scheduleCalendar.getTime().getYear() + 1900));

        // The monthly and yearly adapters are each given the list object that their build clears
        // and refills, so later rebuilds change that same list.
        monthlySchedule = getMonthlyCalculation();
        monthlyAdapter = new Adapter_MonthlycalculationAdvanceEMI(activity, monthlySchedule);

        yearlySchedule = getYearlyCalculation();
        yearlyAdapter = new Adapter_YearlyCalculationAdvanceEMI(activity, yearlySchedule);

        // The monthly schedule is shown first.
        listView.setAdapter(monthlyAdapter);

        dateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh picker is created on each tap and bound to dateView, which it is
                // expected to update.
                datePicker = new DatePickerFragment();
                datePicker.setDateViewObject(dateView, false);
                datePicker.show(getSupportFragmentManager(), getString(R.string.tag_datepicker));
                datePicked = true;
            }
        });

        dateView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The schedule calendar is taken from the picker, and setMonthYear() then moves it
                // to day 1 of the chosen month.
                scheduleCalendar = datePicker.getCalander();
                setMonthYear(datePicker.getCalander().getTime().getMonth(), datePicker.getCalander().getTime().getYear() + 1900);
                // Only the schedule that is currently selected is rebuilt for the new start date.
                if (monthlyRadio.isChecked()) {
                    titleView.setText("Month");
                    showMonthly();
                }

                if (yearlyRadio.isChecked()) {
                    titleView.setText("Years");
                    showYearly();
                }
            }
        });
        // The change listener fires for both checking and unchecking, so each listener acts only
        // when its own button has become checked.
        monthlyRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (monthlyRadio.isChecked()) {
                    titleView.setText("Month");
                    showMonthly();
                }
            }
        });

        yearlyRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (yearlyRadio.isChecked()) {
                    titleView.setText("Years");
                    showYearly();
                }
            }
        });


        // Both export buttons show a context menu, but only by calling openContextMenu() after a
        // file exists.
        registerForContextMenu(shareButton);
        registerForContextMenu(excelButton);
        // Runs again to reset the balance and month counter that the two builds above consumed.
        data();
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateText = dateView.getText().toString();
                fileName = "Schedule";
                exportFormat = "PDF";
                // The PDF is written before the menu opens, and onContextItemSelected() reuses
                // fileName and exportFormat from here.
                createPDF(fileName);
                // The menu offers only a file that was written.
                if (new File(getFilePath(fileName + ".pdf")).exists()) {
                    openContextMenu(v);
                } else {
                    showToast("PDF not saved");
                }
            }
        });

        excelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the calculation state, although the export reads the row lists already
                // built.
                data();
                dateText = dateView.getText().toString();
                fileName = "Schedule";
                exportFormat = "Excel";
                // Shows the menu itself, and only if the workbook file exists.
                exportExcel(fileName, v);
            }
        });

    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Item titles embed exportFormat, and onContextItemSelected() matches on that same text.
        menu.setHeaderTitle("Select Action");
        menu.add("Open " + exportFormat);
        menu.add("Share " + exportFormat);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Extension and MIME type follow the format of the last export, "PDF" or otherwise Excel.
        String extension = exportFormat.equals("PDF") ? ".pdf" : ".xls";
        String mimeType = exportFormat.equals("PDF") ? "application/pdf" : "application/vnd.ms-excel";
        // Any item other than "Open …" is treated as share.
        if (item.getTitle().toString().equalsIgnoreCase("Open " + exportFormat)) {
            File file = new File(getFilePath(fileName + extension));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // FileProvider builds a content URI under the authority "<package>.provider", which
            // must match a provider declared for this app.
            Uri contentUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file);
            intent.setDataAndType(contentUri, mimeType);
            // Lets the receiving app read the content URI without storage permission.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, "Open File"));
        } else {
            File file = new File(getFilePath(fileName + extension));
            Uri contentUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_SUBJECT, "Subject");
            intent.putExtra(Intent.EXTRA_TEXT, "Text");
            intent.putExtra(Intent.EXTRA_STREAM, contentUri);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setType(mimeType);
            activity.startActivity(Intent.createChooser(intent, "Send email using:"));
        }
        // The superclass result is returned even after the item has been handled.
        return super.onContextItemSelected(item);
    }

    /**
     * Makes a centred, fully bordered table cell; the index only picks the background, with white
     * for even values and a light grey for odd ones.
     */
    public PdfPCell setCellvalue(String value, Font font, int index) {
        PdfPCell cell = new PdfPCell(new Phrase(value, font));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setBorder(Rectangle.LEFT | Rectangle.RIGHT | Rectangle.BOTTOM | Rectangle.TOP);
        cell.setPadding(5);

        if (index % 2 == 0) {
            cell.setBackgroundColor(BaseColor.WHITE);
        } else {
            cell.setBackgroundColor(new BaseColor(249, 249, 249));
        }

        return cell;
    }


    public void share() {
        String path = "EmiCalculator" + File.separator + "Schedule" + File.separator + "Schedule.pdf";

        File newFile = new File(Environment.getExternalStorageDirectory(), path);

        Uri fileUri = Uri.fromFile(newFile);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_SUBJECT, "Subject");
        intent.putExtra(Intent.EXTRA_TEXT, "Text");
        intent.setType("application/pdf");
        intent.putExtra(Intent.EXTRA_STREAM, fileUri);
        activity.startActivity(Intent.createChooser(intent, "Send email using:"));
    }

    /**
     * Writes the current monthly or yearly rows into a single-sheet .xls workbook with a bold
     * header row, then offers the menu if the file exists.
     */
    void exportExcel(String schedule, View view) {
        File fileForWorkBook = new File(getFilePath(schedule + ".xls"));

        WorkbookSettings wbSettings = new WorkbookSettings();
        // Fixes the workbook locale so that the output does not depend on the device locale.
        wbSettings.setLocale(new Locale("en", "EN"));
        WritableWorkbook wb;
        try {
            wb = Workbook.createWorkbook(fileForWorkBook, wbSettings);
            WritableSheet sheet = wb.createSheet("EMI Repayment Schedule", 0);

            WritableFont complianceLabelFont = new WritableFont(WritableFont.ARIAL, 12, WritableFont.BOLD);
            WritableCellFormat complianceLabelFormat = new WritableCellFormat(complianceLabelFont);

            // Row 0 holds the six bold headers, and data rows start at row 1.
            sheet.addCell(new Label(0, 0, "Month", complianceLabelFormat));
            sheet.addCell(new Label(1, 0, "Principal In EMI", complianceLabelFormat));
            sheet.addCell(new Label(2, 0, "Interest In EMI", complianceLabelFormat));
            sheet.addCell(new Label(3, 0, "GST On Interest", complianceLabelFormat));
            sheet.addCell(new Label(4, 0, "EMI", complianceLabelFormat));
            sheet.addCell(new Label(5, 0, "Outstanding", complianceLabelFormat));

            // Any state other than monthly being checked exports the yearly rows.
            if (monthlyRadio.isChecked()) {
                monthlySchedule = monthlyList;
                for (int j = 0; j < monthlySchedule.size(); j++) {
                    int i = j + 1;
                    sheet.addCell(new Label(0, i, monthlySchedule.get(j).getMonth()));
                    sheet.addCell(new Label(1, i, monthlySchedule.get(j).getPrincipal()));
                    sheet.addCell(new Label(2, i, monthlySchedule.get(j).getInterest()));
                    sheet.addCell(new Label(3, i, monthlySchedule.get(j).getGst()));
                    sheet.addCell(new Label(4, i, monthlySchedule.get(j).getEmi()));
                    sheet.addCell(new Label(5, i, monthlySchedule.get(j).getBalance()));
                }
            } else {
                yearlySchedule = yearlyList;
                for (int j = 0; j < yearlySchedule.size(); j++) {
                    int i = j + 1;
                    sheet.addCell(new Label(0, i, yearlySchedule.get(j).getMonth()));
                    sheet.addCell(new Label(1, i, yearlySchedule.get(j).getPrincipal()));
                    sheet.addCell(new Label(2, i, yearlySchedule.get(j).getInterest()));
                    sheet.addCell(new Label(3, i, yearlySchedule.get(j).getGst()));
                    sheet.addCell(new Label(4, i, yearlySchedule.get(j).getEmi()));
                    sheet.addCell(new Label(5, i, yearlySchedule.get(j).getBalance()));
                }
            }
            // The workbook is written to disk only by write(), and close() releases the file.
            wb.write();
            wb.close();


        } catch (IOException e) {
            e.printStackTrace();
        } catch (RowsExceededException e) {
            e.printStackTrace();
        } catch (WriteException e) {
            e.printStackTrace();
        }
        // Checks the file, not the outcome of the write, so an existing file from an earlier
        // export also opens the menu.
        if (fileForWorkBook.exists()) {
            openContextMenu(view);
        } else {
            showToast("Excel not saved");
        }
    }


    /**
     * Records the start month and year and moves the calendar to the first of that month; a day of
     * 1 keeps adding months from drifting, since Jan 31 plus one month would become Feb 28 and
     * every later month would then stay on the 28th.
     */
    void setMonthYear(int month, int year) {
        this.selectedMonth = month;
        this.selectedYear = year;
        scheduleCalendar.set(year, month, 1);
    }


    /**
     * Resets state, shows the monthly adapter and rebuilds its rows.
     */
    void showMonthly() {
        data();
        listView.setAdapter(monthlyAdapter);
        // The worker thread only posts the rebuild back to the UI thread, so the list and adapter
        // are changed only on that thread.
        Thread t = new Thread() {
            public void run() {
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            monthlySchedule = getMonthlyCalculation();
                            monthlyAdapter.notifyDataSetChanged();
                        }
                    });
                    sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        t.start();
    }


    /**
     * Yearly counterpart of showMonthly(): data() runs first because the yearly build needs a
     * fresh balance and a monthIndex of 1.
     */
    void showYearly() {
        data();
        listView.setAdapter(yearlyAdapter);
        Thread t = new Thread() {
            public void run() {
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            yearlySchedule = getYearlyCalculation();
                            yearlyAdapter.notifyDataSetChanged();
                        }
                    });
                    sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        t.start();


    }

}
