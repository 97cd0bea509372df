package menu.mymeo.ui.activities;

import android.os.Bundle;

import butterknife.ButterKnife;

import menu.mymeo.R;
import menu.mymeo.ui.android.activities.BaseActivity;
import menu.mymeo.ui.fragments.BillFragment;

/**
 * Hosts the bill behind a back control; the content comes from BillFragment, opened on the tab its
 * extras name.
 */
public class BillActivity extends BaseActivity {
    public BillActivity() {
        super(R.string.my_bill);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill);
        ButterKnife.inject(this);

        showBack();
        BillFragment bf = new BillFragment();
        bf.setArguments(getIntent().getExtras());
        this.switchContent(bf, false);
    }
}
