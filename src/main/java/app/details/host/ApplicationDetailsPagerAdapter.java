/*
 * Supplies the four component tabs of the details pager, building a new list fragment for each
 * requested position: activities, providers, receivers, then services.
 */
package app.details.host;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.details.tabs.ActivityListFragment;
import app.details.tabs.ProviderListFragment;
import app.details.tabs.ReceiverListFragment;
import app.details.tabs.ServiceListFragment;

public final class ApplicationDetailsPagerAdapter extends FragmentStateAdapter {

    public ApplicationDetailsPagerAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    public int getItemCount() {
        // This 4 must stay equal to the number of cases in the switch of createFragment.
        return 4;
    }

    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new ActivityListFragment();
            case 1:
                return new ProviderListFragment();
            case 2:
                return new ReceiverListFragment();
            case 3:
                return new ServiceListFragment();
            default:
                // Any position outside 0 to 3 is rejected, because getItemCount limits the pager
                // to four pages.
                throw new IndexOutOfBoundsException("Invalid 'position' specified");
        }
    }
}
