/*
 * Builds a store link from the R.string.Market78599_sublink resource and opens it. MarketHelper's
 * build checks pick the store in order: Amazon, then a custom store, and Google Play otherwise.
 */
package net.mivorio.dev260045.app525145;

import android.content.Context;
import android.widget.Toast;

public class Market78599 {
   public void runIntent(Context context) {
      String sublink = context.getApplicationContext().getResources().getString(R.string.Market78599_sublink);

         if(MarketHelper.isAmazonBuild()) {
            String link = MarketHelper.toAmazonAppId(sublink);
            // When the sublink yields no Amazon id, a short toast is shown and nothing opens.
            if(link.length() > 0) {
               MarketHelper.openMarketLink(context, "amzn://apps/" + link, "http://www.amazon.com/gp/mas/dl/" + link);
            } else {
               Toast.makeText(context, R.string.unable_to_open_market_link, Toast.LENGTH_SHORT).show();
            }

         }else if(MarketHelper.isCustomStoreBuild()) {
            String link = MarketHelper.getCustomStoreLink(context, sublink);
            // A missing or empty custom-store link makes the call return silently.
            if (link != null && !link.equals("")) {
               MarketHelper.openMarketLink(context, link, link);
            }

         }else {
            String weblink;
            // The prefix chooses the web path. details? and developer? go under the apps path,
            // dev? goes under the https apps path, and any other prefix, such as search?q=x, goes
            // under the store root.
            if(!sublink.startsWith("details?") && !sublink.startsWith("developer?")) {
               if(sublink.startsWith("dev?")) {
                  weblink = "https://play.google.com/store/apps/";
               } else {
                  weblink = "http://play.google.com/store/";
               }
            } else {
               weblink = "http://play.google.com/store/apps/";
            }

            MarketHelper.openMarketLink(context, "market://" + sublink, weblink + sublink);
         }


   }
}
