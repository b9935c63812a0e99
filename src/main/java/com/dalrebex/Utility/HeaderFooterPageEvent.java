/*
 * Adds a header and footer to every page of an iText PDF. When each page ends, it draws the app
 * name above the text area and "Page n" below it, centred in 10pt Helvetica.
 */
package com.dalrebex.Utility;

import android.content.Context;

import com.dalrebex.R;
import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfWriter;

/**
 * Writes the app name at the top and the page number at the bottom of every PDF page, inside the
 * 100pt top and 80pt bottom margins the documents are created with.
 */
public class HeaderFooterPageEvent extends PdfPageEventHelper {

    private String title;
    private Font font = new Font(Font.FontFamily.HELVETICA, 10);

    public HeaderFooterPageEvent(Context context) {
        title = context.getString(R.string.app_name);
    }

    @Override
    public void onEndPage(PdfWriter writer, Document document) {
        float centre = (document.left() + document.right()) / 2;
        // top() and bottom() are the edges of the text area, so +50 and -40 put the lines midway
        // into the 100pt and 80pt margins.
        ColumnText.showTextAligned(writer.getDirectContent(), Element.ALIGN_CENTER,
                new Phrase(title, font), centre, document.top() + 50, 0);
        ColumnText.showTextAligned(writer.getDirectContent(), Element.ALIGN_CENTER,
                new Phrase("Page " + writer.getPageNumber(), font), centre, document.bottom() - 40, 0);
    }
}
