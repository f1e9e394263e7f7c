/*
 * Adapts a list of LocalJustificativa to rows of local_justificativa_item_list, each showing an
 * address and a location icon. The list handed to the constructor is kept by reference and only
 * read. getItem returns it typed, so the page can cast adapter items straight to
 * LocalJustificativa. The icon is removed from any row whose place lacks a latitude or longitude,
 * matching the test the page applies before opening a map.
 */
package br.jus.justicaeleitoral.ondevoto.justificativa;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.jus.justicaeleitoral.ondevoto.entidades.LocalJustificativa;
import br.jus.trees.local_votacao.R;

import java.util.ArrayList;

public class LocaisJustificativaListViewAdapter extends BaseAdapter {
	/**
	 * Supplies the layout inflater for the rows.
	 */
	private FragmentActivity context;
	private ArrayList<LocalJustificativa> objects;
	
	public LocaisJustificativaListViewAdapter(FragmentActivity _context, ArrayList<LocalJustificativa> _objects){
		this.context = _context;
		this.objects = _objects;
	}
	
	
	@Override
	public int getCount() {
		return objects.size();
	}

	@Override
	public LocalJustificativa getItem(int position) {
		return objects.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id comes from the address text, so two places with the same address share an id.
		return objects.get(position).getEndereco().hashCode();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LocalJustificativa localJustificativa = getItem(position);

		if (convertView == null) {
            LayoutInflater inflater = context.getLayoutInflater();
            convertView = inflater.inflate(R.layout.local_justificativa_item_list, parent, false);
        }
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);   
		 
	    convertView = inflater.inflate(R.layout.local_justificativa_item_list, null);
	    
	    LocalJustificativaViewHolder holder = new LocalJustificativaViewHolder(convertView);
		
	    holder.textViewEndereco.setText(localJustificativa.getEndereco());
	    
	    // Caso o local de justificativa só possua endereço, não há localização no mapa
	    if (localJustificativa.getLatitude() == null || localJustificativa.getLatitude().isEmpty() || localJustificativa.getLongitude() == null  
	    		|| localJustificativa.getLongitude().isEmpty()) {
	    	// GONE rather than INVISIBLE, so the row gives up the icon's space. Rows with both
	    	// coordinates keep the icon as inflated.
	    	holder.imageViewLocationPlace.setVisibility(View.GONE);
	    }
	    
	    // The holder is stored as the row's tag.
	    convertView.setTag(holder);
	    
	    return convertView;
	}

	
	/**
	 * Holds the two views of one row, looked up once by their ids in the constructor.
	 */
	private class LocalJustificativaViewHolder {

        TextView textViewEndereco;
        ImageView imageViewLocationPlace;

        public LocalJustificativaViewHolder(View _convertView) {
        	textViewEndereco = (TextView) _convertView.findViewById(R.id.endereco_local_justificativa_item_list);
        	imageViewLocationPlace = (ImageView) _convertView.findViewById(R.id.place_location_local_justificativa_item_list);
        }
    }
	
}
