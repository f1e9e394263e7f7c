/*
 * Contract for form pages: Modelo get and set, plus lerModelo and escreverModelo.
 */
package br.jus.trern.formulario.colunar;

import br.jus.justicaeleitoral.ondevoto.entidades.Modelo;

public interface Pagina {

	public abstract void lerModelo();

	public abstract void escreverModelo();

	public Modelo getModelo();

	public void setModelo(Modelo modelo);
}
