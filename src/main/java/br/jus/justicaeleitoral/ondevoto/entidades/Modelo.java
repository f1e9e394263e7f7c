/*
 * Marker type with no members; implementing it makes a class Serializable.
 */
package br.jus.justicaeleitoral.ondevoto.entidades;

import java.io.Serializable;

public interface Modelo extends Serializable {

}
