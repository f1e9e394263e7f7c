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
 * Same notice as AvisoMRJDialogFragment, but with no title. A bold "AVISO:" heading is placed
 * inside the text instead.
 */
public class SobreDialogFragment extends DialogFragment {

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
        View view = inflater.inflate(R.layout.sobre, null);

        // The sobre layout must also hold a TextView with the aviso_mrj_sobre id, or setText
        // throws NullPointerException. fromHtml renders the <b> heading bold and each <p> as a
        // paragraph.
        TextView textViewAvisoMRJ = (TextView) view.findViewById(R.id.aviso_mrj_sobre);

        // Set the notice text
        textViewAvisoMRJ.setText(Html.fromHtml("<b>AVISO:</b> "
                + "<p>Os eleitores que estiverem fora do seu domicilio eleitoral "
                + "no dia da Eleição, poderão justificar a ausência às urnas "
                + "em um dos locais destinados ao recebimento de justificativas com o formulário RJE "
                + "(Requerimento de Justificativa Eleitoral) preenchido, apresentando um documento de "
                + "identificação oficial com foto e o número do título de eleitor. "
                + "O requerimento deve ser assinado na presença do mesário.</p>"
                + "<p>As seções de votação também funcionam no dia da eleição para recebimento de "
                + "justificativa, com exceção do Distrito Federal.</p>"));

        builder.setView(view);

        // An empty body is enough, since AlertDialog closes itself once the button is clicked.
        builder.setNegativeButton("Fechar", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

            }
        });

        // Create the AlertDialog object and return it
        return builder.create();
    }

    /**
     * Only valid while attached, because getActivity() returns null otherwise. Anything not
     * portrait, including undefined, is locked as normal landscape, which rotates a
     * reverse-landscape screen.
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
     * SENSOR follows the sensor in all four directions and overrides any orientation the activity
     * had requested.
     */
    public void unlockScreenOrientation() {
        // Allow the screen orientation to change
        getActivity().setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }
}
