/*
 * Checks four small rules under Robolectric, which supplies the Android Context that EditText
 * needs: which dd/MM/yyyy dates ValidaData accepts, how the Mascara watcher puts in separators as
 * digits arrive, that completarZerosEsquerda pads but never cuts, and that a cancelled
 * CallbackAdapter passes nothing on. The tests share no state, and each one builds its own
 * objects.
 */
package br.jus.trern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.jus.justicaeleitoral.ondevoto.repositorios.CallbackAdapter;
import br.jus.trern.formatacao.Mascara;
import br.jus.trern.formatacao.ValidaData;
import br.jus.tse.administrativa.jecustomtrust.util.FormaterUtil;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/** The rules the searches rest on. */
@RunWith(RobolectricTestRunner.class)
public class RegrasTest {

	@Test
	public void validaDataAnosBissextosEDiasDoMes() {
		ValidaData valida = new ValidaData();
		for (String data : new String[] { "29/02/2024", "29/02/2000", "31/12/1980", "30/04/1999", "01/01/1900" })
			assertTrue(data, valida.ValidarData(data));
		// 29/02/1900 must fail because 1900 is divisible by 100 but not by 400, while 29/02/2000
		// above passes. 1/1/1980 fails only for its single-digit day and month, so both must be
		// two digits.
		for (String data : new String[] { "29/02/2023", "29/02/1900", "31/04/1999", "00/01/1980", "32/01/1980", "01/13/1980", "1/1/1980" })
			assertFalse(data, valida.ValidarData(data));
	}

	@Test
	public void mascaraFormataOQueSeDigita() {
		assertEquals("12345678909", Mascara.removerMascara("123.456.789-09"));
		EditText campo = new EditText(RuntimeEnvironment.getApplication());
		campo.addTextChangedListener(Mascara.validar("##/##/####", campo));
		// Eight digits set at once come out with a slash at each '/' position of the mask.
		campo.setText("25121980");
		assertEquals("25/12/1980", campo.getText().toString());
		// Erasing: the value got shorter, so no separator is put back.
		campo.setText("1203");
		assertEquals("1203", campo.getText().toString());
		// A new field is needed because the watcher's result depends on the text it saw before. On
		// campo, the four digits came after eight and were left alone; here they come after an
		// empty field, so they are formatted and the mask's next separator is added.
		EditText outro = new EditText(RuntimeEnvironment.getApplication());
		outro.addTextChangedListener(Mascara.validar("##/##/####", outro));
		outro.setText("1203");
		assertEquals("12/03/", outro.getText().toString());
	}

	@Test
	public void completarZerosEsquerdaNaoTrunca() {
		// The first argument is the target width: 123456 gets six zeros in front to reach 12
		// characters.
		assertEquals("000000123456", FormaterUtil.completarZerosEsquerda(12, 123456));
		// A value wider than the target (4 digits against 2) comes back whole.
		assertEquals("1234", FormaterUtil.completarZerosEsquerda(2, 1234));
	}

	@Test
	public void callbackCanceladoNaoEntregaResultadoNemErro() {
		// Records each delivery in order, with "erro" standing for any failure, even one with a
		// null error.
		List<String> entregues = new ArrayList<String>();
		CallbackAdapter<String> adaptador = new CallbackAdapter<String>(new Callback<String>() {
			public void success(String s, Response response) {
				entregues.add(s);
			}

			public void failure(RetrofitError error) {
				entregues.add("erro");
			}
		});
		adaptador.success("antes", null);
		adaptador.failure(null);
		// Calls made before cancelar reach the wrapped callback. Calls made after it are dropped,
		// both success and failure, so only the two earlier entries stay in the list.
		adaptador.cancelar();
		adaptador.success("depois", null);
		adaptador.failure(null);
		assertEquals("[antes, erro]", entregues.toString());
	}
}
