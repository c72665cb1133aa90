/*
 * Shows an untitled dialog where the user enters an email and a confirmation password, then posts
 * both to a password-reset endpoint. Tapping the confirm image calls onClick, which runs a chain
 * of input checks and calls sendDetailsToServer only if all of them pass. That method shows a
 * progress spinner and sends a Volley form POST. On either a reply or an error it closes the
 * spinner and this dialog, then toasts the server's message or a generic retry text. The context
 * saved in onAttach is used to build the dialog and for every toast, so it must be set before
 * onCreateDialog runs.
 */
package com.alvivel.telugufolk.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.alvivel.telugufolk.R;
import com.alvivel.telugufolk.utility.Util;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPasswordFragment extends DialogFragment implements View.OnClickListener
{
    private Dialog dialog;
    private ProgressDialog pDialog;
    private EditText emailIdEditText;
    private EditText conformPswEditText;
    private ImageView conformImageView;
    /**
     * Set in onAttach; the fragment framework attaches before it asks for the dialog, so
     * onCreateDialog can build with it.
     */
    private Context context;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context=context;
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState)
    {
        dialog=new Dialog(context);
        // The title feature has to be requested before setContentView, which is why it comes
        // first; the transparent background lets the layout's own shape show.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.forget_psw_dialog_layout);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.onBackPressed();
        // Views are looked up before listeners are attached, so registerEvents depends on this
        // call order.
        intiComponent(dialog);
        registerEvents();
        return dialog;
    }


    private void registerEvents()
    {
        conformImageView.setOnClickListener(this);

    }

    private void intiComponent(Dialog dialog)
    {
        pDialog=new ProgressDialog(context);
        emailIdEditText=dialog.findViewById(R.id.et_emailid);
        conformPswEditText=dialog.findViewById(R.id.et_conform);
        conformImageView=dialog.findViewById(R.id.iv_conform);
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId()==R.id.iv_conform)
        {
            sendConformPasswordRequestToServer();

        }

    }

    private void sendConformPasswordRequestToServer()
    {
        // Checks run in order and stop at the first failure: empty email, malformed email, empty
        // confirmation, then connectivity. For example, an empty email with an empty password
        // flags only the email.
        if (emailIdEditText.getText().toString().length()==0)
        {
            emailIdEditText.setError("Please enter email id");
            emailIdEditText.requestFocus();

        }else if (!Util.isValidEmail(emailIdEditText.getText().toString()))
        {
            emailIdEditText.setError("Please enter valid email id");
            // Unlike the other checks, a malformed address is also wiped, so the user retypes it
            // from scratch.
            emailIdEditText.setText("");

        }else if (conformPswEditText.getText().toString().length()==0)
        {
            conformPswEditText.setError("Please enter conform password");
            conformPswEditText.requestFocus();

        }else if (!Util.isNetworkAvailable(getActivity()))
        {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();

        }
        else
        {
            sendDetailsToServer("https://app.example/telugufolk/forgot_password.php");

        }

    }

    public void sendDetailsToServer(String url)
    {
        System.out.println("url :-"+url);
        // This local dialog shadows the pDialog field made in intiComponent; the callbacks below
        // dismiss only this one.
        final ProgressDialog pDialog=new ProgressDialog(getActivity());
        pDialog.setMessage("Sending...");
        pDialog.setCancelable(false);
        pDialog.show();

       StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println("forget Response :-"+response);
                pDialog.dismiss();
                // The reset dialog closes as soon as any reply arrives, before the body is parsed.
                dialog.dismiss();
                if (response!=null)
                {
                    try
                    {
                        JSONObject jsonObject=new JSONObject(response);
                        // getInt throws if "success" is missing or not numeric, so the message
                        // toast is skipped and the catch shows the generic text instead; when the
                        // field is present, the message is toasted whatever its value.
                        System.out.println("forget success "+String.valueOf(1==jsonObject.getInt("success")));
                        System.out.println("forget message "+jsonObject.getString("message"));
                        Toast.makeText(context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();


                    } catch (JSONException e)
                    {
                        e.printStackTrace();
                        Toast.makeText(context, "Oops please try again !", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                dialog.dismiss();
                System.out.println("Error :-"+error.getMessage());
                Toast.makeText(context, "Oops please try again !", Toast.LENGTH_SHORT).show();
            }
        })
       {
            @Override
            protected Map<String, String> getParams()
            {
                // Volley calls this when it builds the form body, so the fields are read at that
                // moment, not when sendDetailsToServer was called.
                final Map<String, String> map = new HashMap<String, String>();
                map.put("email", emailIdEditText.getText().toString());
                map.put("password",conformPswEditText.getText().toString());

                return map;
            }
        };
       // A new request queue is created for each send.
       Volley.newRequestQueue(getActivity()).add(request);
    }


}
