/*
 * Serializable bean of six String and two int fields, each read and written only through a plain
 * getter and setter with no checks. It has the same fields as LocalVotacaoTemporario and is held
 * as a single nested value inside LocalVotacao.
 */
package br.jus.justicaeleitoral.ondevoto.entidades;

import java.io.Serializable;

public class LocalVotacaoAgregacao implements Serializable {

    private static final long serialVersionUID = 1L;
    private String codObjetoLocal;
    private String desEndereco;
    private String nomBairro;
    private String nomLocal;
    private String nomLocalidade;
    /**
     * numSecao and numZona are primitive ints, so an unset value reads as 0 rather than null, and
     * a padded value such as "0042" stored from LocalVotacao becomes 42.
     */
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

    public String getNomLocal() {
        return nomLocal;
    }

    public void setNomLocal(String nomLocal) {
        this.nomLocal = nomLocal;
    }

    public String getNomLocalidade() {
        return nomLocalidade;
    }

    public void setNomLocalidade(String nomLocalidade) {
        this.nomLocalidade = nomLocalidade;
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
