/*
 * Holds static helpers for the loan screens (a save dialog, view-to-bitmap capture, percentage
 * text, a principal/interest pie chart and JPEG screenshots) and an instance that builds an
 * amortisation schedule. Date parses the inputs into shared fields (balance, monthly rate, start
 * month and year, month counter). getMonthlyCalculation or getYearlyCalculation then reads those
 * fields. Both methods run balance down and move month, year or monthCounter on, so Date must be
 * called again before each schedule.
 */
package com.dalrebex.Constant;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ScrollView;

import com.dalrebex.Model.Model_Monthwisecalculation;
import com.dalrebex.Model.Model_Yearwisecalculation;
import com.dalrebex.R;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class Constant_Functions {
     Activity activity;
     ArrayList<Model_Monthwisecalculation> monthlyCalculations;
     ArrayList<Model_Yearwisecalculation> yearlyCalculations;
    /**
     * year holds only the last two digits for row labels, and month is 0-based as Calendar.MONTH
     * gives it.
     */
    int year;
    int month;
    double loanAmount;
    /**
     * A fraction per month, not a percent: 12 a year gives 0.01.
     */
    double monthlyRate;
    double emi;
    double tenureMonths;
    double previousBalance;
    double principalPaid;
    double interestPaid;
    int monthCounter;
    double balance;
    double tenureYears;

    /**
     * These accumulate one yearly row and are reset to zero after it is added.
     */
    double yearPrincipal = 0.0;
    double yearInterest = 0.0;

    /**
     * This is taken when the object is built, so the schedule starts in the month of construction,
     * not of the Date call.
     */
    Calendar calendar = Calendar.getInstance();



    public Constant_Functions(Activity activity) {
        this.activity = activity;

    }
    /**
     * The dialog is shown before it is returned, so the caller gets one already on screen.
     */
    public static AlertDialog dialogSave(Activity activity) {
        View layout = activity.getLayoutInflater().inflate(R.layout.dialog_title_loan_save, null);
        AlertDialog dialogbuilder = new AlertDialog.Builder(activity)
                .setCustomTitle(layout)
                .setView(R.layout.activity_loansave)
                .create();
        dialogbuilder.show();
        return dialogbuilder
                ;
    }

    // convert view to image
    public static Bitmap getBitmapFromView(View v, int height, int width) {
        // The size comes from the caller, not from the view. A missing background is filled white
        // so that empty areas don't come out black when saved as JPEG. The view then draws over
        // it.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Drawable bgDrawable = v.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        v.draw(canvas);

        return bitmap;
    }
    public static String getPercentage(double total, double part) {

        // part as a percentage of total, e.g. total=200, part=50 → "25.00%"; total=0 yields
        // "Infinity%" or "NaN%".
        return String.format("%.2f", ((part * 100) / total)) + "%";
    }
    /**
     * Wraps the file in a file: scheme Uri.
     */
    public static Uri openScreenshot(File imageFile) {
        return Uri.fromFile(imageFile);
    }

    // set pieChart
    public static void setPieChart(PieChart pieChart, String stringprincipal, String stringinterest, String stringpfees, String stringaddpfees,String stringgst) {

       // Commas and the rupee and dollar signs are stripped before parsing; other non-numeric text
       // throws NumberFormatException.
       Float principal=Float.parseFloat(stringprincipal.replaceAll(",","").replaceAll("₹","").replaceAll("\\$","").trim());
       Float interest=Float.parseFloat(stringinterest.replaceAll(",","").replaceAll("₹","").replaceAll("\\$","").trim());
       // pfees and gst stay null when their text is "no" in any case. The same test gates their
       // entries and colours below, so each colour keeps the index of its slice.
       Float pfees=null;
        if (!(stringaddpfees.equalsIgnoreCase("no")))
       {
       pfees=Float.parseFloat(stringaddpfees.replaceAll(",","").replaceAll("₹","").replaceAll("\\$","").trim());}
        Float gst=null;
        if (!(stringgst.equalsIgnoreCase("no")))
        {gst=Float.parseFloat(stringgst.replaceAll(",","").replaceAll("₹","").replaceAll("\\$","").trim());
        }
        // Slices show percentages of the total rather than raw amounts, and rotation is off, so
        // the layout stays fixed.
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setDragDecelerationFrictionCoef(0.5f);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);
        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(55);
        pieChart.setRotationAngle(0);
        pieChart.setExtraBottomOffset(10);
        pieChart.setRotationEnabled(false);
        pieChart.setHighlightPerTapEnabled(true);

        // Entry order is principal, interest, then the optional fees and GST, and the colour list
        // below follows that order.
        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
        entries.add(new PieEntry(principal,"Principal Payable " + stringprincipal));
        entries.add(new PieEntry(interest, "Interest Payable   " + stringinterest));
        if (!(stringaddpfees.equalsIgnoreCase("no")))
        {
            entries.add(new PieEntry(pfees, "Processing Fees   " + stringaddpfees));
        }

        if (!(stringgst.equalsIgnoreCase("no")))
        {
            entries.add(new PieEntry(gst, "GST On Intrest" + stringgst));
        }
        PieDataSet dataset=new PieDataSet(entries,null);
        dataset.setSliceSpace(3);
        dataset.setSelectionShift(5);
        ArrayList<Integer> colors=new ArrayList<Integer>();
        colors.add(Color.parseColor("#97CE68"));
        colors.add(Color.parseColor("#F1654C"));
        if (!(stringaddpfees.equalsIgnoreCase("no")))
        {
            colors.add(Color.parseColor("#008000"));
        }
        if (!(stringgst.equalsIgnoreCase("no")))
        {
            colors.add(Color.parseColor("#FFB6C1"));
        }
        dataset.setColors(colors);
        // Value labels sit outside the slices on two-part leader lines.
        dataset.setValueLinePart1OffsetPercentage(80.f);
        dataset.setValueLinePart1Length(0.4f);
        dataset.setValueLinePart2Length(0.8f);
        dataset.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        PieData data=new PieData(dataset);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(15f);

        data.setValueTextColor(Color.BLACK);
        pieChart.setData(data);
        // Any old highlight is cleared before the redraw and the entrance animation.
        pieChart.highlightValues(null);
        pieChart.setDrawEntryLabels(false);
        pieChart.invalidate();
        pieChart.animateXY(1400,1400);
        pieChart.getLegend().setEnabled(false);
    }

        //    function for taking screenshot
        public static File takeScreenshot(ScrollView scrollView, File imageFile) {

        Date now = new Date();
        android.text.format.DateFormat.format("yyyy-MM-dd_hh:mm:ss", now);
        try {
            String path = Environment.getExternalStorageDirectory().toString() + now.toString();
            // The size comes from the scroll view's first child, so the bitmap can hold the full
            // content height rather than only the visible part.
            int totalHeight = scrollView.getChildAt(0).getHeight();
            int totalWidth = scrollView.getChildAt(0).getWidth();
            Bitmap bitmap = getBitmapFromView(scrollView, totalHeight, totalWidth);

            // Written at JPEG quality 100 into the caller's file. Any failure is caught and
            // printed, so the same File is returned whether or not writing succeeded.
            FileOutputStream out = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            openScreenshot(imageFile);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return imageFile;
    }

    public static String theMonth(int month)
    {
        String[] monthNames=
                {"Jan","Feb","Mar","Apr","May","Jun","Jul","Aug","Sep","Oct","Nov","Dec"};
        // month must be 0 to 11, as Calendar gives it; any other value throws
        // ArrayIndexOutOfBoundsException.
        return(monthNames[month]);
    }
    public void Date(String loanamount,String annualRate,String stringtenure,String emiAmount)
    {
        year = (calendar.get(Calendar.YEAR)) % 100;
        month = calendar.get(Calendar.MONTH);

        // Thousands commas and the rupee sign are stripped before parsing, but the rate and tenure
        // lose only commas.
        loanamount = loanamount.replaceAll(",","").replaceAll("₹","").trim();
        annualRate = annualRate.replaceAll(",","").trim();
        stringtenure = stringtenure.replaceAll(",","").trim();
        emiAmount = emiAmount.replaceAll(",","").replaceAll("₹","").trim();
        loanAmount = Double.parseDouble(loanamount);
        emi = Double.parseDouble(emiAmount);
        tenureMonths = Double.parseDouble(stringtenure);
        double loanInterest=Double.parseDouble(annualRate);
        // Converts the annual percent to a monthly fraction, e.g. 12 gives 0.01.
        monthlyRate = loanInterest/12/100;
        balance = loanAmount;
        // May be fractional: 30 months gives 2.5.
        tenureYears = tenureMonths/12;
        // Only the yearly schedule reads this counter, which starts at the first month.
        monthCounter = 1;
    }
    public ArrayList<Model_Monthwisecalculation> getMonthlyCalculation() {
        int counter;
        monthlyCalculations = new ArrayList<>();
        monthlyCalculations.clear();
        for(counter=1;counter<=tenureMonths;counter++)
        {
            Model_Monthwisecalculation pm=new Model_Monthwisecalculation();
            previousBalance = balance;
            // Interest and principal are rounded to whole units each month. With balance 100000,
            // rate 0.01 and emi 4707, interest is 1000, principal 3707, balance 96293.
            interestPaid = Math.round(previousBalance*(monthlyRate));
            principalPaid = Math.round(emi - interestPaid);
            // The last month pays off whatever balance is left, so the schedule ends at zero and
            // absorbs rounding drift. Its principal may differ from emi minus interest.
            if(counter==tenureMonths) {
                principalPaid =balance;
                balance=0;
            }
           else{
                balance =previousBalance-principalPaid;
            }

            pm.setMonth(theMonth(month)+"-"+year);
            pm.setBalance(Constant_CurrencyFormat.format(balance));
            pm.setInterest(Constant_CurrencyFormat.format(interestPaid));
            pm.setPrincipal(Constant_CurrencyFormat.format(principalPaid));
            monthlyCalculations.add(pm);
            // The label month moves on with wrap: after index 11 it returns to 0 and the year goes
            // up.
            month++;
            if(month>11)
            {
                month=0;
                year++;
            }
        }
        return monthlyCalculations;

    }
    public ArrayList<Model_Yearwisecalculation> getYearlyCalculation() {
        yearlyCalculations = new ArrayList<>();
        yearlyCalculations.clear();
        // Rows run 0..floor(tenureYears), and on while months remain. A start in March with 24
        // months gives 10, 12 and 2 months; 30 months from November give 2, 12, 12 and 4.
        for (int i = 0; i <= tenureYears || monthCounter <= tenureMonths; i++) {
            Model_Yearwisecalculation ya = new Model_Yearwisecalculation();
            // Rows are labelled by their index from 0, not by calendar year.
            String year = "" + i;
            // The first row covers only the months left in the start year. Later rows begin at 0
            // because month is reset below.
            for (int j = month; monthCounter <= tenureMonths&&j<12;j++ )
            {
                previousBalance = balance;
                // Interest here is not rounded, unlike the monthly schedule; only the principal
                // and the balance are.
                interestPaid = previousBalance * monthlyRate ;
                principalPaid = Math.round(emi - interestPaid);
                balance = Math.round(previousBalance - principalPaid);
                // A payment that overshoots leaves a negative balance, which is taken back off the
                // principal so the year does not count more than was owed.
                if(balance<0)
                principalPaid += balance;
                yearPrincipal += principalPaid;
                yearInterest += interestPaid;
                monthCounter++;
                // On the final month, any positive leftover balance is added to this year's
                // principal.
                if ((monthCounter - 1) == tenureMonths && balance > 0)
                    yearPrincipal += balance;
            }
            // the counter stands one past the last processed month
            if((monthCounter - 1)==tenureMonths)
                balance = 0;


            // Every later row starts at January.
            month=0;
            ya.setMonth(year);
            ya.setBalance(Constant_CurrencyFormat.format(balance));
            ya.setInterest(Constant_CurrencyFormat.format(yearInterest));
            ya.setPrincipal(Constant_CurrencyFormat.format(yearPrincipal) );
            yearlyCalculations.add(ya);

            yearPrincipal = 0.0;
            yearInterest = 0.0;
        }
        return yearlyCalculations;
    }

}
