/*
 * Runs a four-page onboarding flow in a ViewPager2, with a StepPagerStrip showing the current
 * step. setupViewPager fills the adapter, init wires page changes both ways between pager and
 * strip, and onPageTreeChanged sizes the strip from the adapter count. Once the pager has come to
 * rest on the last page, the next onPageScrolled at that position starts MainActivity, saves
 * "onboarding_done" as true and finishes.
 */
package com.elrimex.judastadeo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

public class OnboardingActivity extends AppCompatActivity {
    private ViewPager2 mPager;
    private StepPagerStrip mStepPagerStrip;
    private MyPagerAdapter mPagerAdapter;
    Fragment fragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);

        init();
    }

    void init(){
        mPager =  findViewById(R.id.viewPager);
        // The adapter must exist before the callbacks below and onPageTreeChanged read
        // mPagerAdapter.getItemCount().
        setupViewPager(mPager);

        mStepPagerStrip =  findViewById(R.id.strip);

        mPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        mPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            // -1 means no page has been selected yet, so the exit flag stays false until
            // onPageSelected has run.
            private int selectedPageIndex = -1;
            private boolean exitWhenScrollNextPage = false;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // With four pages this fires at position 3 only after the flag was set on an idle
                // state. Clearing the flag first keeps later scroll callbacks from starting
                // MainActivity again.
                if(exitWhenScrollNextPage && position == mPagerAdapter.getItemCount() - 1) {
                    exitWhenScrollNextPage = false;
                    Log.e("","-------- YEAH!");
                    Intent intent = new Intent(OnboardingActivity.this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    Constants.saveBoolPrefsByKey(OnboardingActivity.this, "onboarding_done", true);
                    finish();
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mStepPagerStrip.setCurrentPage(position);
                selectedPageIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // Recomputed on every idle state, so leaving the last page and settling elsewhere
                // turns the exit off again.
                if(state == ViewPager2.SCROLL_STATE_IDLE)
                    exitWhenScrollNextPage = selectedPageIndex == mPagerAdapter.getItemCount() - 1;
            }
        });
        mStepPagerStrip.setOnPageSelectedListener(new StepPagerStrip.OnPageSelectedListener() {
            @Override
            public void onPageStripSelected(int position) {
                // Clamps a tap past the end to the last index, e.g. position 6 with four pages
                // becomes 3; the equality check avoids resetting the current item.
                position = Math.min(mPagerAdapter.getItemCount() - 1, position);
                if(mPager.getCurrentItem() != position) {
                    mPager.setCurrentItem(position);
                }
            }
        });

        onPageTreeChanged();
    }

    /**
     * When nothing has focus, getCurrentFocus returns null and the resulting exception is
     * swallowed, so the call does nothing.
     */
    public void hideKeyboard() {
        try {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception ignored) {
        }
    }
    /**
     * The four fragments added here only give the adapter its item count and item ids;
     * createFragment builds the pages actually shown.
     */
    public void setupViewPager(ViewPager2 viewPager) {
        try {
            mPagerAdapter = new MyPagerAdapter(this);
            fragment = new OnboardingFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", "screen_1");
            fragment.setArguments(bundle);
            mPagerAdapter.addFragment(fragment);
            fragment = new OnboardingFragment();
            Bundle bundle1 = new Bundle();
            bundle1.putString("type", "screen_2");
            fragment.setArguments(bundle1);
            mPagerAdapter.addFragment(fragment);

            fragment = new OnboardingFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putString("type", "screen_3");
            fragment.setArguments(bundle2);
            mPagerAdapter.addFragment(fragment);

            fragment = new OnboardingFragment();
            Bundle bundle3 = new Bundle();
            bundle3.putString("type", "screen_4");
            fragment.setArguments(bundle3);
            mPagerAdapter.addFragment(fragment);
            viewPager.setAdapter(mPagerAdapter);

            mPagerAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Sets the strip to the adapter's four steps.
     */
    public void onPageTreeChanged() {
        try {
            mStepPagerStrip.setPageCount(mPagerAdapter.getItemCount());
            mPagerAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps a list of fragments whose size and hash codes define the pages, while createFragment
     * makes a fresh OnboardingFragment from the position each time a page is needed.
     */
    public static class MyPagerAdapter extends FragmentStateAdapter{
        private final List<Fragment> mFragmentList = new ArrayList<>();

        public MyPagerAdapter(FragmentActivity fm) {

            super(fm);
        }

        @Override
        public Fragment createFragment(int i) {
            Fragment fragment = new OnboardingFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", getOnboardingByPosition(i));
            fragment.setArguments(bundle);

        return fragment;
        }
        /**
         * Valid only for 0 to 3; larger values throw ArrayIndexOutOfBoundsException, and the item
         * count of four keeps positions inside that range.
         */
        String getOnboardingByPosition(int i) {
            String types[] = {"screen_1", "screen_2", "screen_3", "screen_4"};
            return types[i];
        }


        @Override
        public int getItemCount() {
            return mFragmentList.size();
        }

        @Override
        public long getItemId(int position) {
            // Необходимо вернуть уникальный id каждого доступного фрагмента, по которым VP понимает между какими страницами идет смена.
            return mFragmentList.get(position).hashCode();
        }

        @Override
        public boolean containsItem(long itemId) {
            // Must match getItemId, or ViewPager2 drops the shown fragments as stale.
            for (Fragment fragment : mFragmentList)
                if (fragment.hashCode() == itemId) return true;
            return false;
        }
        public void addFragment(Fragment fragment) {
            mFragmentList.add(fragment);
        }



    }


}
