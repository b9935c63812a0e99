/*
 * Shows home-loan interest rates per bank, keeping a local copy in DB_ROI and refreshing it from
 * the root of a Firebase Realtime Database. The screen first shows whatever is cached. A value
 * listener attached in onCreate then rewrites the cache from each non-empty snapshot and reloads
 * the list from that cache, so the display reads from DB_ROI rather than from Firebase directly.
 * The listener is removed in onDestroy, and an interstitial ad is requested when the user backs
 * out.
 */
package com.dalrebex.design;

import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrebex.Adapter.ROIAdapter;
import com.dalrebex.Databasehelper.DB_ROI;
import com.dalrebex.Model.Model_ROI;
import com.dalrebex.R;
import com.dalrebex.Utility.InterstitialAdvertise;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

public class ROIActivity extends BaseActivity {
   RecyclerView roiRecyclerView;
    ROIAdapter roiAdapter;
    ArrayList<Model_ROI>roiList;
    DB_ROI  roiDb;
    InterstitialAdvertise interstitialAd;
    /**
     * Must run before loadRoiFromFirebase, which needs mGetReference and roiDb; the closing
     * refreshList fills the list from the cache before any network reply arrives.
     */
    void init(){
        roiDb=new DB_ROI(ROIActivity.this);
        getSupportActionBar().setTitle("Home Loan Floating Interest Rates");
        getSupportActionBar().setSubtitle("for Salaried Person");
        mDatabase=FirebaseDatabase.getInstance();
        mGetReference = mDatabase.getReference();
        roiRecyclerView=findViewById(R.id.rvRoi);
        roiList=new ArrayList<>();
        roiAdapter=new ROIAdapter(roiList);
        roiRecyclerView.setAdapter(roiAdapter);
        roiRecyclerView.setLayoutManager(new LinearLayoutManager(ROIActivity.this));
        refreshList();
    }
    @Override
    public void onBackPressed() {
        // The ad call comes before the default back handling in super.onBackPressed.
        if (interstitialAd!=null)
            interstitialAd.showrewardedInterstitialAd();
        super.onBackPressed();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_roi);
        super.onCreate(savedInstanceState);
        init();
        loadAdView(getString(R.string.banner_currentroi));
        interstitialAd = new InterstitialAdvertise(this,getString(R.string.aEMI_Rintertitial_ROI));
        loadRoiFromFirebase();

    }
    private FirebaseDatabase mDatabase;
    private DatabaseReference mGetReference;
    private ValueEventListener roiListener;
    ArrayList<Model_ROI> loadRoiFromFirebase(){
        ArrayList<Model_ROI>modelRoiS= new ArrayList<>();
        modelRoiS.clear();
        // The listener stays attached until onDestroy, so every change under the root clears and
        // rewrites the cache.
        roiListener = mGetReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // An empty snapshot leaves both the cache and the displayed list as they are.
                if (snapshot.getChildrenCount()>0){
                    // Replace the cached rates with the fresh ones from Firebase
                    roiDb.deleteAll();
                    for (DataSnapshot postSnapshot: snapshot.getChildren()){
                        Log.d("DataBank",snapshot.getChildrenCount()+"");
                        Model_ROI currentroi=postSnapshot.getValue(Model_ROI.class);
                        // Each bank node's key becomes its name, and the three rate bands are read
                        // as strings from its children "30 Lakhs", "30-70 Lakhs" and "70 Lakhs".
                        currentroi.setBankName(postSnapshot.getKey());
                        currentroi.setLakhs30(postSnapshot.child("30 Lakhs").getValue().toString());
                        currentroi.setLakhs30_70(postSnapshot.child("30-70 Lakhs").getValue().toString());
                        currentroi.setLakhs70(postSnapshot.child("70 Lakhs").getValue().toString());
                        // Sequence is read through its string form and parsed, so a stored 3 or
                        // "3" both give 3.
                        currentroi.setSequence(Integer.parseInt(postSnapshot.child("Sequence").getValue().toString()));
                        modelRoiS.add(currentroi);
                        roiDb.addROI(currentroi);

                    }
                    // The list is reloaded once, after the whole snapshot is written, rather than
                    // once per bank.
                    refreshList();
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // When the read fails, the cached rates are shown instead.
                refreshList();
            }
        });

 // Returns the list backing the adapter, which refreshList refills from the cache; the rates
 // parsed in the callback reach it only through DB_ROI.
 return roiList;
    }
    @Override
    protected void onDestroy() {
        // Detaches the listener added in loadRoiFromFirebase, so Firebase updates stop reaching
        // this activity's database and adapter.
        mGetReference.removeEventListener(roiListener);
        super.onDestroy();
    }
    /**
     * Clears and refills the adapter's own list in place, so the adapter keeps the same backing
     * list; synchronized makes concurrent callers take turns.
     */
    synchronized void refreshList(){
        roiList.clear();
        roiList.addAll(roiDb.getAllROI());
        roiAdapter.notifyDataSetChanged();
    }
}
