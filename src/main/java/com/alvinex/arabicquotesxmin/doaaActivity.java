/*
 * Displays one quote passed in the "Doaa" intent extra and loads an AdMob banner. Tapping the
 * share image builds an off-screen share layout that holds the quote wrapped into lines. It
 * renders that layout to a bitmap, saves the bitmap to the media store and opens an ACTION_SEND
 * chooser with the image and the plain quote text.
 */
package com.alvinex.arabicquotesxmin;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

    public class doaaActivity  extends Activity implements View.OnTouchListener,View.OnClickListener{
	String Doaa ="";
	@Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.activity_notify); 
	       
	        
	        AdView mAdView = (AdView) findViewById(R.id.adView);
		    AdRequest adRequest = new AdRequest.Builder().build();
		    mAdView.loadAd(adRequest);
	    
		    ImageView    imgPartage =(ImageView) findViewById(R.id.partagedoaa); 
			imgPartage.setOnClickListener(this); 
		    
	        
		    // Null if the activity is started without the "Doaa" extra; shareDoaa then
		    // throws on Doaa.length().
		    Doaa=getIntent().getStringExtra("Doaa");  	
		    TextView doaaV = (TextView)findViewById(R.id.text_Doaa);    
		    doaaV.setText(Doaa);
		     
	}
	/**
	 * Cancels a posted notification by ID. MyAlarmService posts its quotes under ID 0.
	 */
	void CloseNotificationByID(int notificationID){

			if(Context.NOTIFICATION_SERVICE != null){
			      String ns = Context.NOTIFICATION_SERVICE;
			      NotificationManager nMgr = (NotificationManager) getApplicationContext().getSystemService(ns);
			      nMgr.cancel(notificationID);
			  }
	}

	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
		return false;
	}

	@Override
	public void onClick(View arg0) {
		shareDoaa(this);
		
	}

	public void shareDoaa(Activity activity) {
		
		  // The quote goes out as EXTRA_TEXT without line breaks. Only the image copy is wrapped.
		  String textToShare =	Doaa;
		  int nbrChar=Doaa.length();
		  char[] resultS = Doaa.toCharArray();
		  
		    Intent share = new Intent(Intent.ACTION_SEND);

		    share.setType("image/png");
		    
		    share.putExtra(Intent.EXTRA_SUBJECT, "شارك اصدقائك القولة و الحكمة");
		   
		    try {
		    	
		    // Inflated without a parent, so the view is only measured and drawn off-screen.
		    View view = activity.getLayoutInflater().inflate(R.layout.share, null);
		    TextView titleShare = (TextView) view.findViewById(R.id.titleShare);
					titleShare.setText("اقوال ماثورة كل X دقيقة");
					// At every multiple of 70 characters, the nearest space at or before that
					// index becomes a newline. For a 150-character quote the breaks are sought
					// back from 70 and from 140. At i=0 nothing is scanned, because the inner loop
					// runs only while j>0.
					for(int i=0;i<nbrChar;i=i+70)
					{
						for(int j=i;j>0;j--)
						{
							if (resultS[j]==' ')
							{
								resultS[j]='\n';
							break;	
							}	
						}
						
					}
					
					String str = new String(resultS);
			TextView textShare = (TextView) view.findViewById(R.id.textShare);
					textShare.setText(str);
		    	
		    	/**************** Create the Bitmap *****************/
				    	 Bitmap image = loadBitmapFromView(view);
						
				        String path = MediaStore.Images.Media.insertImage(activity.getContentResolver(), image, "شارك اصدقائك القولة و الحكمة", null);
				        Uri imageUri =  Uri.parse(path);
				  
				       
	 share.putExtra(Intent.EXTRA_STREAM, imageUri);
		    }catch (Exception e) {
			
			}
		    
		    share.putExtra(Intent.EXTRA_TEXT, textToShare);
		    
		    activity.startActivity(Intent.createChooser(share, "شارك اصدقائك القولة و الحكمة"));
		  
		}  
		    

	/*************Load view for convert in Bitmap *******************/

	public Bitmap loadBitmapFromView(View v) {
				// The view must be measured and laid out before drawing, or it has no size. A zero
				// measured width or height makes createBitmap throw, and shareDoaa's catch absorbs
				// that.
				v.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	  
	    Bitmap b = Bitmap.createBitmap( v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
	    Canvas c = new Canvas(b);

	    v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
	    v.draw(c);
	    return b;
	} 
}
