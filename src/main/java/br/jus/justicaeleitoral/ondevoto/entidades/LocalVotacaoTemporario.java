/*
 * Serializable bean with the same eight fields as LocalVotacaoAgregacao, held as one nested value
 * in LocalVotacao. Each member is a plain getter or setter that stores or returns the value
 * unchanged, so null strings pass through as given.
 */
package br.jus.justicaeleitoral.ondevoto.entidades;

import java.io.Serializable;

public class LocalVotacaoTemporario implements Serializable {

    /**
     * Fixed at 1 like the other types, so a field type change breaks reading copies written before
     * it, both alone and inside a serialized LocalVotacao.
     */
    private static final long serialVersionUID = 1L;
    private String codObjetoLocal;
    private String desEndereco;
    private String nomBairro;
    private String nomLocal;
    private String nomLocalidade;
    private int numSecao;
    private int numZona;
    private String sglUf;

    public String getCodObjetoLocal() {
        return codObjetoLocal;
    }

    public void setCodObjetoLocal(String codObjetoLocal) {
        this.codObjetoLocal = codObjetoLocal;
    }

    public String getDesEndereco() {
        return desEndereco;
    }

    public void setDesEndereco(String desEndereco) {
        this.desEndereco = desEndereco;
    }

    public String getNomBairro() {
        return nomBairro;
    }

    public void setNomBairro(String nomBairro) {
        this.nomBairro = nomBairro;
    }

    public String getNomLocalidade() {
        return nomLocalidade;
    }

    public void setNomLocalidade(String nomLocalidade) {
        this.nomLocalidade = nomLocalidade;
    }

    public String getNomLocal() {
        return nomLocal;
    }

    public void setNomLocal(String nomLocal) {
        this.nomLocal = nomLocal;
    }

    public int getNumSecao() {
        return numSecao;
    }

    public void setNumSecao(int numSecao) {
        this.numSecao = numSecao;
    }

    public int getNumZona() {
        return numZona;
    }

    public void setNumZona(int numZona) {
        this.numZona = numZona;
    }

    public String getSglUf() {
        return sglUf;
    }

    public void setSglUf(String sglUf) {
        this.sglUf = sglUf;
    }
}
