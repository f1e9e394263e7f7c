package br.jus.justicaeleitoral.ondevoto.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.jus.trees.local_votacao.MenuPrincipal;
import br.jus.trees.local_votacao.R;
import br.jus.tse.administrativa.jecustomtrust.util.HttpUtil;

/**
 * Checks connectivity every 2 s while offline, and opens MenuPrincipal 2 s after the first check
 * that finds a connection.
 */
public class PaginaSplash extends Fragment {
	
	private ProgressBar progressBar;
	private TextView messageTextView;
	// Created on the main thread, so the posted runnables run there and may touch views.
	private Handler mHandler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Retained, so the same instance survives a configuration change; views are looked up
		// again from getView() each time.
		setRetainInstance(true);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.splash_screen_fragment, container, false);
		return view;
	}
	
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs here rather than in onCreate because doInit reads getView(), which is null until
		// the view exists.
		doInit();
	}

	/**
	 * Drops the pending check or opening; onViewCreated starts a new check with the next view.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		mHandler.removeCallbacksAndMessages(null);
	}
	
	protected void doInit() {
		messageTextView = (TextView) getView().findViewById(R.id.message_textview_splash);
		progressBar = (ProgressBar) getView().findViewById(R.id.progressbar_splash);
		
		messageTextView.setText("Verificanco a conectividade.");		
		iniciarConexao();
	}	
	
	private void iniciarConexao() {
		
		if(HttpUtil.isOnline(getActivity())){
			// Views are fetched again because this method also runs from a delayed retry.
			messageTextView = (TextView) getView().findViewById(R.id.message_textview_splash);
			progressBar = (ProgressBar) getView().findViewById(R.id.progressbar_splash);
			
			messageTextView.setText("Verificando a conectividade.");
			progressBar.setVisibility(View.VISIBLE);
		    mHandler.postDelayed(new Runnable() { 
               @Override 
               public void run() { 
            	   iniciaProximaAtividade(); 
               } 
		    }, 2000);	 
		    				    
		}else{
			progressBar.setVisibility(View.GONE);
			messageTextView.setText("Nehuma conexão de internet foi encontrada.");
			
			// Tenta novamente após 2 segundos
			 // Retries with no upper bound until HttpUtil.isOnline reports true or the view is destroyed.
			 mHandler.postDelayed(new Runnable() { 
	               @Override 
	               public void run() { 
	            	  iniciarConexao(); 
	               } 
			    }, 2000);
		}
		
	}

	protected void iniciaProximaAtividade() {
		// onDestroyView drops the delayed call, so it does not arrive after the fragment is detached;
		// were getActivity() null, navigation would be skipped.
		if (getActivity() != null) {
			final Intent intent = new Intent(getActivity(), MenuPrincipal.class);
			startActivity(intent);
			// Finishing removes the splash, so Back from the menu does not return to it.
			getActivity().finish();
		}		
	}
}
