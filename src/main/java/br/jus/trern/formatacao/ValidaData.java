package br.jus.trern.formatacao;

public class ValidaData {

	/**
	 * Gregorian rule: 2024 and 2000 are leap years, 1900 is not.
	 */
	public static boolean AnoBissexto(int ano) {
		return (ano % 4 == 0 && (ano % 100 != 0)) || (ano % 400 == 0);
	}

	/**
	 * Reads day, month and year from fixed positions 0-1, 3-4 and 6-9; the separator characters
	 * are not checked. A non-digit in a number's place, such as a leading space, makes the date
	 * invalid.
	 */
	public boolean ValidarData(String data) {
		boolean retorno = false;
		if (data.trim().length() == 10) {
			Integer dia, mes, ano;
			try {
				dia = Integer.parseInt(data.substring(0, 2));
				mes = Integer.parseInt(data.substring(3, 5));
				ano = Integer.parseInt(data.substring(6, 10));
			} catch (NumberFormatException e) {
				return false;
			}

			// && binds tighter than ||, so each month group is paired with its own day range;
			// 29/02/2023 fails.
			if ((mes.equals(1) || mes.equals(3) || mes.equals(5) || mes.equals(7) || mes.equals(8) || mes.equals(10) || mes.equals(12)) && (dia >= 1 && dia <= 31) || (mes.equals(4) || mes.equals(6) || mes.equals(9) || mes.equals(11)) && (dia >= 1 && dia <= 30)
					|| (mes.equals(2) && AnoBissexto(ano)) && (dia >= 1 && dia <= 29) || (mes.equals(2) && !AnoBissexto(ano)) && (dia >= 1 && dia <= 28)) {
				retorno = true;
			}
		}
		return retorno;
	}

}
