/*
 * Provides static helpers that turn dates and numbers into text and back, using shared formatters
 * set up once in the static block. Dates use a fixed day/month/year pattern in Brazilian
 * Portuguese. Numbers always carry two decimals, and the currency variant prefixes the Brazilian
 * currency's symbol.
 */
package br.jus.tse.administrativa.jecustomtrust.util;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Currency;
import java.util.Date;
import java.util.Locale;

public class FormaterUtil {

	private static final Locale LOCALE = new Locale("pt", "br");
	
	private static final DateFormat DATE_FORMAT = new SimpleDateFormat("dd/MM/yyyy", LOCALE);
	
	private static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("0.##");

	static {
		// The symbol later read with getSymbol() follows the device's default locale, so it can
		// differ from R$ outside a Brazilian locale.
		DECIMAL_FORMAT.setCurrency(Currency.getInstance(LOCALE));
		// The pattern allows at most two fraction digits and this forces at least two, so 3.5f
		// formats as 3,50 or 3.50, following the default locale's separator.
		DECIMAL_FORMAT.setMinimumFractionDigits(2);
		DECIMAL_FORMAT.setGroupingUsed(true);
	}
	
	/**
	 * SimpleDateFormat is lenient by default, so day 31 of month 02 rolls over into the next month
	 * instead of throwing.
	 */
	public static Date stringToDate(String date) throws ParseException {
		return DATE_FORMAT.parse(date);
	}

	public static String dateToStringFormat(Date date) {
		return DATE_FORMAT.format(date);
	}
	
	public static String dateToStringFormatLong(Date date) {
		// Builds a new formatter on each call, giving the full date with the weekday spelled out
		// plus a short time.
		return SimpleDateFormat.getDateTimeInstance(SimpleDateFormat.FULL, SimpleDateFormat.SHORT, LOCALE).format(date);
	}
	
	public static String floatToCurrencyStringFormat(float number) {
		return new StringBuilder(DECIMAL_FORMAT.getCurrency().getSymbol())
		.append(" ")
		.append(DECIMAL_FORMAT.format(number))
		.toString();
	}

	public static String floatToNumberStringFormat(float number) {
		return DECIMAL_FORMAT.format(number);
	}

	public static String completarZerosEsquerda(int quantidadeTotal, long numero) {
		// Builds a pattern such as %05d, so (5, 42) gives 00042 and (5, -42) gives -0042. Longer
		// numbers are not cut, so (2, 12345) gives 12345.
		return String.format("%0" + quantidadeTotal + "d", numero);
	}
}
