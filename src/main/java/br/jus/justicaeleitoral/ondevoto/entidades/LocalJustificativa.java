/*
 * Read-only holder for one justification place: an address and its latitude and longitude, all
 * kept as strings and exposed only through getters.
 */
package br.jus.justicaeleitoral.ondevoto.entidades;

/**
 * A place that receives justifications. Latitude and longitude are empty or null when the place
 * has no map location.
 */
public class LocalJustificativa {

    private String endereco;
    private String latitude;
    private String longitude;

    public String getEndereco() {
        return endereco;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
