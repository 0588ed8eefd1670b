/*
 * Keeps one app-wide list of balance entries in a singleton created on first use, and derives
 * labels, a total and a pending flag from it. updateBalances replaces the list and then sends a
 * local "balance_change_event" broadcast. Receivers added through registerBalanceReceiver hear of
 * each update and can read the new values back from this manager. A receiver must be registered
 * before an update to hear of it, and is removed by passing the same instance to
 * unregisterBalanceReceiver.
 */
package balance2;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import com.elretec.Valencia.core.app.BaseApplication;

import de.vodafone.callyaflex.R;

import java.util.ArrayList;

import balance.BalanceEntry;

import rules.BalanceRules;

import util.AmountFormatter;

public class BalanceManager
{
    private ArrayList<BalanceEntry> balances = new ArrayList<>();
    private static BalanceManager instance;

    private BalanceManager()
    {
    }

    public static BalanceManager getInstance()
    {
        if (instance == null)
        {
            instance = new BalanceManager();
        }
        return instance;
    }

    public ArrayList<BalanceEntry> getBalances()
    {
        // Returns the stored list itself, not a copy, so a caller's edits show up in every later
        // label and total without any broadcast.
        return balances;
    }

    public String getIncreaseLabel()
    {
        // The list starts empty, but updateBalances may store null, so each reader checks for it.
        if (balances != null)
        {
            for (BalanceEntry balance : balances)
            {
                // Only the first entry in list order that is an increase type with a valid value
                // above 0 counts; a value of 0 or less is skipped and can give "".
                if (BalanceRules.isIncreaseType(balance.getBalanceType()) && balance.getBalance() != null && balance.getBalance().isValid() && balance.getBalance().getValue() > 0 )
                {
                    // Puts "+ " before the formatted amount, for example "+ " followed by the
                    // formatted 5.0.
                    return String.format("+ %s", AmountFormatter.formatAmount(balance.getBalance().getValue(),true,true));
                }
            }
        }
        return "";
    }

    /**
     * Uses the first main-type entry only. Returns "" when none exists or it has no balance.
     */
    public String getBalanceLabel()
    {
        if (balances != null)
        {
            for (BalanceEntry balance : balances)
            {
                // Stops at the first main-type entry, even when its balance is null, so a later
                // main-type entry is never shown.
                if (BalanceRules.isMainType(balance.getBalanceType()))
                {
                    if (balance.getBalance() == null)
                    {
                        return "";
                    }
                    return AmountFormatter.formatPlain(balance.getBalance().getValue()) + " " +
                            BaseApplication.getInstance().getResources().getString(R.string.balance_euro_sign);
                }
            }
        }
        return "";
    }

    public double getTotalBalance()
    {
        double total = 0;
        if (balances != null)
        {
            for (BalanceEntry balance : balances)
            {
                // Adds every main-type entry with a balance, whereas getBalanceLabel shows only
                // the first; a null or empty list gives 0, and entries 10.0 and 2.5 give 12.5.
                if (BalanceRules.isMainType(balance.getBalanceType()) && balance.getBalance() != null)
                {
                    total += balance.getBalance().getValue();
                }
            }
        }
        return total;
    }

    public boolean hasPendingItem(){
        if(balances!=null){
            for (BalanceEntry balance : balances) {
                // Returns on the first entry whose isNegative is true; a null or empty list gives
                // false.
                if  (balance.isNegative())
                return true;
            }
        }
       return false;
    }

    public void registerBalanceReceiver(BroadcastReceiver receiver)
    {
        // The action string must match the one sent in updateBalances, or the receiver is never
        // called.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(BaseApplication.getInstance()).registerReceiver(receiver,new IntentFilter("balance_change_event"));
    }

    public void updateBalances(ArrayList<BalanceEntry> balances)
    {
        // Keeps the caller's list reference as given, null included.
        this.balances = balances;
        // Sent after the assignment, so a receiver that reads back from the manager gets the new
        // list.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(BaseApplication.getInstance()).sendBroadcast(new Intent("balance_change_event"));
    }

    public void unregisterBalanceReceiver(BroadcastReceiver receiver)
    {
        // Removes the receiver from every filter it was registered under.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(BaseApplication.getInstance()).unregisterReceiver(receiver);
    }

}
