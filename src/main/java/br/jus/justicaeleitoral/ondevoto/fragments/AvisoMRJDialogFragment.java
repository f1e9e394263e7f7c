package br.jus.justicaeleitoral.ondevoto.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import br.jus.trees.local_votacao.R;

/**
 * Shows a fixed notice in a dialog titled "Aviso" with a single close button.
 */
public class AvisoMRJDialogFragment extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Do not create a new Fragment when the Activity is re-created such as
        // orientation changes.
        setRetainInstance(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();

        // Pass null as the parent view because its going in the dialog layout
        View view = inflater.inflate(R.layout.aviso_mrj, null);

        // The aviso_mrj layout must contain a TextView with this id, or setText throws
        // NullPointerException. fromHtml renders each <p> block as its own paragraph.
        TextView textViewAvisoMRJ = (TextView) view.findViewById(R.id.aviso_mrj_sobre);

        // Set the notice text
        textViewAvisoMRJ.setText(Html.fromHtml("<p>Os eleitores que estiverem fora do seu domicilio eleitoral "
                + "no dia da Eleição, poderão justificar a ausência às urnas "
                + "em um dos locais destinados ao recebimento de justificativas com o formulário RJE "
                + "(Requerimento de Justificativa Eleitoral) preenchido, apresentando um documento de "
                + "identificação oficial com foto e o número do título de eleitor. "
                + "O requerimento deve ser assinado na presença do mesário.</p>"
                + "<p>As seções de votação também funcionam no dia da eleição para recebimento de "
                + "justificativa, com exceção do Distrito Federal.</p>"));

        builder.setTitle("Aviso");
        builder.setView(view);

        // The body is empty because AlertDialog dismisses itself after any button click.
        builder.setNegativeButton("Fechar", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

            }
        });

        // Create the AlertDialog object and return it
        return builder.create();
    }

    /**
     * Needs the fragment attached, since getActivity() is null otherwise. Any orientation other
     * than portrait, including undefined, locks to landscape, so a reverse-landscape screen flips
     * to normal landscape.
     */
    public void lockScreenOrientation() {
        // Stop the screen orientation changing during an event
        int currentOrientation = getResources().getConfiguration().orientation;
        if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            getActivity().setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            getActivity().setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * SENSOR lets all four directions follow the sensor and discards whatever orientation the
     * activity requested before locking.
     */
    public void unlockScreenOrientation() {
        // Allow the screen orientation to change
        getActivity().setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }
}
