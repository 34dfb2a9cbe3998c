/*
 * Runs on each alarm broadcast to show a random quote. It picks an index, reads that entry from
 * the bundled XML asset, shows it in a toast at the top of the screen and posts a status-bar
 * notification. Tapping the notification opens doaaActivity with the quote in the "Doaa" extra.
 * LireXml does the parsing and returns an empty string when reading or parsing fails.
 */
package com.alvinex.arabicquotesxmin;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class MyAlarmService extends BroadcastReceiver {

	private NotificationManager mManager;

		
	@Override
	@SuppressLint("NewApi") public void onReceive(Context context, Intent intent) 
	{ 
		Random doaparjour = new Random();
		int randomBetween = 0;
		
		        						
			 int m = 116;
				// nextInt(116) gives an index from 0 to 115 inclusive.
				randomBetween= doaparjour.nextInt(m);
		
		String DoaaT=LireXml(randomBetween,context);
			
		Toast toast = Toast.makeText(context, DoaaT, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.TOP, 0, 0);
		toast.show();
		
		mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);	
		 Intent doaaIntent = new Intent(context, doaaActivity.class);
			  doaaIntent.putExtra("Doaa", DoaaT);
	
			Notification notification = new Notification(R.drawable.icon_citation, "القولة و الحكمة", System.currentTimeMillis());
			// With CLEAR_TOP and SINGLE_TOP, a doaaActivity already on top of the task is reused
			// instead of another one being stacked.
			doaaIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			// FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent, so
			// the notification carries the newest quote.
			PendingIntent pendingNotificationIntent = PendingIntent.getActivity( context,0, doaaIntent,
			         PendingIntent.FLAG_UPDATE_CURRENT);
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
			// The sound is the raw notify resource, addressed through an android.resource URI
			// built from the package name.
			notification.sound = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.notify);
			notification.setLatestEventInfo(context, "القولة و الحكمة", DoaaT, pendingNotificationIntent);
				
			// The fixed ID 0 means each new quote replaces the previous notification instead of
			// adding another.
			mManager.notify(0, notification);												

			
		
    
		
		
		 
		}
	/**
	 * Returns the text of the idDoaa-th "string" element, counted in document order across the
	 * whole tree. It returns "" if the asset cannot be opened or parsed.
	 */
	String LireXml(int idDoaa,Context context)
	{
	    String sDoa="";
	    /* Récuperer le fichier xml des doaa, fermé à la fin du bloc */
	    try (InputStream in = context.getAssets().open("xml/citation-ar.xml")) {

	    	 

	        /* Créer une nouvelle usine de construction de documents analyseurs*/            
	    	DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
	    		     
	       
	        /* Utiliser l'usine construction de documents pour produire une 
	         * percer une instance de DocumentBuilder. */
	        DocumentBuilder db = dbf.newDocumentBuilder();
	     
	        /* Analyser le flux d'entrée donnée par Fichier en tant que document XMl. */
	        Document document = db.parse(in);
	               
	        /* Récuperer les éléments "string" */
	        NodeList nodeList = document.getDocumentElement().getElementsByTagName( "string" );
	        
	        
	        // item takes a zero-based position. The element's first child is read as the quote
	        // text node.
	        Element entry = (Element) nodeList.item(idDoaa);
	        /* Récuperer le text (Doaa) */
	        sDoa = entry.getFirstChild().getNodeValue();           
	         
	    }
	    catch (IOException e1) {
	        e1.printStackTrace();
	    } catch (ParserConfigurationException e) {
	        e.printStackTrace();
	    } catch (SAXException e) {
	        e.printStackTrace();
	    }
	    

	    return sDoa;
	}


}
