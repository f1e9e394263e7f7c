/*
 * Declares the remote lookups as a Retrofit interface; each method returns nothing and delivers
 * its result asynchronously through the Callback argument, with the query or path values filled
 * from the annotated parameters.
 */
package br.jus.justicaeleitoral.ondevoto.repositorios;

import br.jus.justicaeleitoral.ondevoto.entidades.LocalJustificativa;
import br.jus.justicaeleitoral.ondevoto.entidades.LocalVotacao;
import br.jus.justicaeleitoral.ondevoto.entidades.Municipio;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface Repositorio {

	@GET("/localvotacao/pesquisarLocalVotacaoPorNomeDataNascimentoNomeMae")
	public void localizarLocalVotacaoPorNome(@Query("nome") String nome,
			@Query("dataNascimento") String dataNascimento,
			@Query("nomeMae") String nomeMae, Callback<LocalVotacao> callback);

	@GET("/localvotacao/pesquisarLocalVotacaoPorInscricaoDataNascimentoNomeMae")
	public void localizarLocalVotacaoPorTitulo(
			@Query("inscricao") String inscricao,
			@Query("dataNascimento") String dataNascimento,
			@Query("nomeMae") String nomeMae, Callback<LocalVotacao> callback);

	/**
	 * Overload of the title lookup that sends only the inscricao, to a different path than the
	 * three-parameter version above.
	 */
	@GET("/localvotacao/pesquisarSituacao")
	public void localizarLocalVotacaoPorTitulo(
			@Query("inscricao") String inscricao, Callback<LocalVotacao> callback);

	/**
	 * The endereco query parameter is fixed in the path with no value, so callers supply only the
	 * state and municipality.
	 */
	@GET("/mrj/pesquisarPorUfMunicipioEndereco/{uf}/{municipio}?endereco=")
	public void localizarTodosLocaisJustificativa(@Path("uf") String uf,
			@Path("municipio") String municipio,
			Callback<ArrayList<LocalJustificativa>> callback);

	@GET("/mrj/pesquisarMunicipiosPorSiglaUF/{uf}")
	public void localizarTodosMunicipios(@Path("uf") String uf,
			Callback<ArrayList<Municipio>> callback);

}
