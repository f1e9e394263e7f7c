/*
 * Mutable, serializable record of string fields plus three nested parts: one
 * LocalVotacaoAgregacao, one LocalVotacaoTemporario and an ArrayList of LocalVotacaoTransito.
 * Every member is a plain getter or setter with no validation, so values come out exactly as they
 * went in, and unset fields read as null, or 0 for the one int field. Because it implements
 * Modelo, which extends Serializable, each nested type must stay serializable for the whole object
 * to serialize, and all three do.
 */
package br.jus.justicaeleitoral.ondevoto.entidades;

import java.util.ArrayList;

public class LocalVotacao implements Modelo {

    /**
     * Fixed at 1, so compatibility rests on the fields alone: changing a field's type, such as
     * numSecao from String to int, makes reading older serialized copies fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    private String dataNascimento;
    private String desEndereco;
    private String inscricao;
    private LocalVotacaoAgregacao localVotacaoAgregacao;
    private LocalVotacaoTemporario localVotacaoTemporario;
    /**
     * Declared as the concrete ArrayList and may be null until set; the getter and setter pass the
     * same reference, so a caller that edits the returned list edits this object's list.
     */
    private ArrayList<LocalVotacaoTransito> localVotacaoTransito;
    private String nomBairro;
    private String nomEleitor;
    private String nomLocal;
    private String nomMunicipio;
    private String nomeMae;
    /**
     * The only int field in this class; it reads 0 until setNomeMaeBranco is called, so 0 cannot
     * be told apart from never set.
     */
    private int nomeMaeBranco;
    private String nomeOuTitulo;
    /**
     * numSecao and numZona are Strings here while the nested types hold them as int, so moving a
     * value between them needs a conversion, and a String such as "0042" keeps leading zeros that
     * the int 42 does not.
     */
    private String numSecao;
    private String numZona;
    private String sglUf;
    private String situacao;

    public String getDataNascimento() {
        return dataNascimento;
    }

    public void setDataNascimento(String dataNascimento) {
        this.dataNascimento = dataNascimento;
    }

    public String getDesEndereco() {
        return desEndereco;
    }

    public void setDesEndereco(String desEndereco) {
        this.desEndereco = desEndereco;
    }

    public String getInscricao() {
        return inscricao;
    }

    public void setInscricao(String inscricao) {
        this.inscricao = inscricao;
    }

    public String getNomBairro() {
        return nomBairro;
    }

    public void setNomBairro(String nomBairro) {
        this.nomBairro = nomBairro;
    }

    public String getNomEleitor() {
        return nomEleitor;
    }

    public void setNomEleitor(String nomEleitor) {
        this.nomEleitor = nomEleitor;
    }

    public String getNomeMae() {
        return nomeMae;
    }

    public void setNomeMae(String nomeMae) {
        this.nomeMae = nomeMae;
    }

    public int getNomeMaeBranco() {
        return nomeMaeBranco;
    }

    public void setNomeMaeBranco(int nomeMaeBranco) {
        this.nomeMaeBranco = nomeMaeBranco;
    }

    public String getNomeOuTitulo() {
        return nomeOuTitulo;
    }

    public void setNomeOuTitulo(String nomeOuTitulo) {
        this.nomeOuTitulo = nomeOuTitulo;
    }

    public String getNomLocal() {
        return nomLocal;
    }

    public void setNomLocal(String nomLocal) {
        this.nomLocal = nomLocal;
    }

    public String getNomMunicipio() {
        return nomMunicipio;
    }

    public void setNomMunicipio(String nomMunicipio) {
        this.nomMunicipio = nomMunicipio;
    }

    public String getNumSecao() {
        return numSecao;
    }

    public void setNumSecao(String numSecao) {
        this.numSecao = numSecao;
    }

    public String getNumZona() {
        return numZona;
    }

    public void setNumZona(String numZona) {
        this.numZona = numZona;
    }

    public String getSglUf() {
        return sglUf;
    }

    public void setSglUf(String sglUf) {
        this.sglUf = sglUf;
    }

    public LocalVotacaoAgregacao getLocalVotacaoAgregacao() {
        return localVotacaoAgregacao;
    }

    public void setLocalVotacaoAgregacao(LocalVotacaoAgregacao localVotacaoAgregacao) {
        this.localVotacaoAgregacao = localVotacaoAgregacao;
    }

    public LocalVotacaoTemporario getLocalVotacaoTemporario() {
        return localVotacaoTemporario;
    }

    public void setLocalVotacaoTemporario(LocalVotacaoTemporario localVotacaoTemporario) {
        this.localVotacaoTemporario = localVotacaoTemporario;
    }

    public ArrayList<LocalVotacaoTransito> getLocalVotacaoTransito() {
        return localVotacaoTransito;
    }

    public void setLocalVotacaoTransito(
            ArrayList<LocalVotacaoTransito> localVotacaoTransito) {
        this.localVotacaoTransito = localVotacaoTransito;
    }

    public String getSituacao() {
        return situacao;
    }

    public void setSituacao(String situacao) {
        this.situacao = situacao;
    }
}
