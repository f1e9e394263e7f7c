/*
 * Masks text in an EditText while the user types: the TextWatcher from validar strips separators
 * with removerMascara and rebuilds the text over a pattern.
 */
package br.jus.trern.formatacao;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public abstract class Mascara {

	public static String removerMascara(final String valor) {
		return valor.replaceAll("[.]", "").replaceAll("[-]", "").replaceAll("[/]", "").replaceAll("[(]", "").replaceAll("[)]", "");
	}

	public static TextWatcher validar(final String mask, final EditText ediTxt) {
		return new TextWatcher() {
			boolean atualizando;
			String anterior = "";

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String valor = removerMascara(s.toString());
				String mascara = "";

				// The setText call below re-enters this method, so this pass only records the
				// stripped text as the baseline for spotting deletions.
				if (atualizando) {
					anterior = valor;
					atualizando = false;
					return;
				}

				int indiceValor = 0;
				// '#' marks a position filled by the typed value
				for (char m : mask.toCharArray()) {
					// Separators are copied only if the value did not shrink: mask "##/##" with
					// "123" gives "12/3", and deleting back to "12/" gives "12".
					if (m != '#' && valor.length() >= anterior.length()) {
						mascara += m;
						continue;
					}

					try {
						mascara += valor.charAt(indiceValor);
						indiceValor++;
					} catch (Exception e) {
						break;
					}
				}
				atualizando = true;
				ediTxt.setText(mascara);
				ediTxt.setSelection(mascara.length());
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {}

			public void afterTextChanged(Editable s) {}
		};
	}

}
