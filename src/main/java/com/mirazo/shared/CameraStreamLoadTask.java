/*
 * Requests a stream on a background thread and hands the result to CameraViewActivity on the main
 * thread. loadStream creates a new DefaultHttpClient, stores it in activity.httpClient and applies two settings to
 * it. It registers the activity's username and password only when both are non-empty, and returns
 * null on any failure. deliverStream hides the spinner, then either attaches the stream to the
 * activity's mjpegView or shows the video stream error.
 */
package com.mirazo.shared;

import android.os.AsyncTask;

import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

import app.login.MjpegInputStream;
import app.login.StringResources;

public class CameraStreamLoadTask extends AsyncTask <String, Void, MjpegInputStream> 
{
	final CameraViewActivity activity;
	
	public CameraStreamLoadTask( CameraViewActivity a )
	{
		activity = a;
	}
	
	protected MjpegInputStream loadStream( String ... params ) 
	{
		// A new object replaces activity.httpClient on every run, so the activity always holds the one
		// used for the latest request.
		activity.httpClient = new DefaultHttpClient();
		BasicHttpParams httpParams = new BasicHttpParams();

		HttpConnectionParams.setConnectionTimeout( httpParams, 3000 );
		HttpConnectionParams.setSoTimeout( httpParams, 5000 );
		activity.httpClient.setParams( httpParams );

		try
		{
			// digest records whether credentials were registered; the response value is compared
			// with 200 only when it is true.
			boolean digest = false;

			// Both values must be non-empty: a username with an empty password registers nothing
			// and the request goes out without credentials.
			if ( ( activity.username.length() > 0 ) && ( activity.password.length() > 0 ) )
			{
				// Register the credentials for the stream request.
				activity.httpClient.getCredentialsProvider().setCredentials( 
					AuthScope.ANY, 
					new UsernamePasswordCredentials( activity.username, 
					activity.password ) );
				digest = true;
			}

			// Only params[0] is used; with no parameters the index throws, the exception is caught
			// below, and null is returned.
			HttpGet aRequest = new HttpGet( params[0] );
			HttpResponse aResponse = activity.httpClient.execute( aRequest );
			HttpEntity httpEntity = aResponse.getEntity();
			// If no stream has been received or an unauthorized URI was used,
			// return and do nothing.
			if ( ( httpEntity == null ) || ( ( digest ) && 
					( aResponse.getStatusLine().getStatusCode() != 200 ) ) )
			{
				return null;
			}

			// If everything seemed to work as expected, then cast the response
			// to a stream that may be handed off to the view activity.
			InputStream aContent = httpEntity.getContent();
			return new MjpegInputStream( aContent );

		}
		catch (Exception anyException)
		{
			// Any exception is printed and falls through to return null, so deliverStream shows
			// the error snackbar.
			anyException.printStackTrace();
		}

		return null;
	}

	/**
	 * Runs on the main thread through onPostExecute; a null from loadStream produces the error
	 * message in every case.
	 */
	protected void deliverStream( MjpegInputStream stream )
	{
		activity.hideSpinner();

		if ( stream != null )
		{
			activity.mjpegView.setSource( stream, activity.activity );
		} 

		else
		{
			activity.showErrorSnackbar( activity.getString( StringResources.error_video_stream ) );
		}
	}

	// 1. Perform the operation in the background.
	// 2. Process the result on the main thread.
	@Override
	protected MjpegInputStream doInBackground( String ... params )
	{
		return loadStream( params );
	}

	@Override
	protected void onPostExecute( MjpegInputStream inputStream )
	{
		deliverStream( inputStream );
	}
}
