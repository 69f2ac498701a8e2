/*
 * Hides an included container when the device is offline at construction time. When it is online,
 * the container stays visible and its close button is wired to hide it. The connectivity check
 * runs once, and no ad request is made here.
 */
package melrera.essentialword.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import melrera.essentialword.tools.IntenetDetector;

public class HandleStartAppViews {

    private RelativeLayout  includeLayout;

    private Context ctx;
    private ImageButton closeButton;

    public HandleStartAppViews(Context ctx, RelativeLayout includeLayout, ImageButton closeButton) {
        super();
        this.ctx = ctx;
        this.includeLayout = includeLayout;
        this.closeButton = closeButton;
        IntenetDetector intenetDectect= new IntenetDetector(ctx);
        boolean HasInternet=intenetDectect.isConnectingToInternet();
        
        if(HasInternet)
        {
        	onClickCloseButton();
        }
        else{
        	includeLayout.setVisibility(View.GONE);
        }
        
        
    }

    /**
     * GONE also frees the container's space in the parent layout.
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
