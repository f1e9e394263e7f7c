/*
 * Read-only holder for one municipality, exposing its code and its name as strings through getters
 * only.
 */
package br.jus.justicaeleitoral.ondevoto.entidades;

/**
 * A municipality as the justification service lists it: its code and its name.
 */
public class Municipio {

    private String codigo;
    private String nome;

    public String getCodigo() {
        return codigo;
    }

    public String getNome() {
        return nome;
    }
}
