/*
 * Serializable bean that LocalVotacao holds in a list, so one LocalVotacao may carry zero, one or
 * many of these, or a null list if never set. It keeps the same location fields as the other
 * nested types plus desEleicao and indSituacao, all set and read through plain accessors without
 * checks.
 */
package br.jus.justicaeleitoral.ondevoto.entidades;

import java.io.Serializable;

public class LocalVotacaoTransito implements Serializable {

    private static final long serialVersionUID = 1L;
    private String desEleicao;
    private String desEndereco;
    /**
     * An int, unlike the String situacao in LocalVotacao; it reads 0 until set, and no range of
     * values is enforced here.
     */
    private int indSituacao;
    private String nomBairro;
    private String nomLocal;
    private String nomLocalidade;
    /**
     * Section and zone are ints as in the other nested types, while LocalVotacao keeps its own as
     * Strings.
     */
    private int numSecao;
    private int numZona;
    private String sglUf;

    public String getDesEleicao() {
        return desEleicao;
    }

    public void setDesEleicao(String desEleicao) {
        this.desEleicao = desEleicao;
    }

    public String getDesEndereco() {
        return desEndereco;
    }

    public void setDesEndereco(String desEndereco) {
        this.desEndereco = desEndereco;
    }

    public int getIndSituacao() {
        return indSituacao;
    }

    public void setIndSituacao(int indSituacao) {
        this.indSituacao = indSituacao;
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
