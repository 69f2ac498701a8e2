/*
 * Shows or hides a banner ad container according to the network state at construction time. When
 * the device is online, the AdView loads a default request and the close button is wired to hide
 * the container. When it is offline, the container is hidden at once and the close button gets no
 * listener. Nothing is rechecked after the constructor returns.
 */
package melrera.essentialword.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import melrera.essentialword.tools.IntenetDetector;

public class HandleAdViews {

    private RelativeLayout  includeLayout;
    private AdView adview;
    private Context ctx;
    private ImageButton closeButton;

    public HandleAdViews(Context ctx, RelativeLayout includeLayout,
                         AdView adview, ImageButton closeButton) {
        super();
        this.ctx = ctx;
        this.includeLayout = includeLayout;
        this.adview = adview;
        this.closeButton = closeButton;
        IntenetDetector intenetDectect= new IntenetDetector(ctx);
        boolean HasInternet=intenetDectect.isConnectingToInternet();
        
        if(HasInternet)
        {
        	adview.loadAd(new AdRequest.Builder().build());
        	onClickCloseButton();
        }
        else{
        	includeLayout.setVisibility(View.GONE);
        }
        
        
    }

    /**
     * Hiding includeLayout with GONE removes the ad and the close button from the layout together.
     */
    public void onClickCloseButton(){
    	closeButton.setOnClickListener(new View.OnClickListener() {
        
        @Override
        public void onClick(View arg0) {
        	includeLayout.setVisibility(View.GONE);
            
        }
    });
    }

    
    
    

}
