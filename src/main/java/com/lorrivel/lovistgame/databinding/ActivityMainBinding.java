/*
 * Holds typed references to the views of the activity_main layout so callers can reach them
 * without repeated id lookups. Both inflate overloads inflate R.layout.activity_main without
 * attaching it, add it to the parent only when asked, and then call bind. bind resolves each
 * required child by id under the given root and, only when every lookup succeeds, passes them all
 * to the private constructor. A missing child stops binding with a NullPointerException that names
 * the absent id, so a binding object never holds a null view. getRoot hands back the
 * CoordinatorLayout root that bind received.
 */
package com.lorrivel.lovistgame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorrivel.lovistgame.R;
import com.lorrivel.lovistgame.UI.CircleImageView;
import com.lorrivel.lovistgame.UI.GradientTextView;
import com.lorrivel.lovistgame.UI.GridRecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;

/**
 * Immutable holder: every view reference is final and set once in the constructor, so a binding
 * stays tied to the single view tree it was built from.
 */
public final class ActivityMainBinding implements ViewBinding {
    /**
     * Each public field below is a view found under the root by the matching id in bind; none is
     * ever null on a constructed instance.
     */
    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final TextView battleTitle;

    @NonNull
    public final RelativeLayout btnLayout;

    @NonNull
    public final GridLayout coinLyt;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ImageView imgEarnCoin;

    /**
     * Typed as the project's CircleImageView, so the view carrying the imgProfile id must be that
     * class or a subclass, or the assignment in bind fails with a cast error.
     */
    @NonNull
    public final CircleImageView imgProfile;

    @NonNull
    public final LinearLayout lytBattle;

    @NonNull
    public final RelativeLayout lytBg;

    @NonNull
    public final RelativeLayout lytCategory;

    @NonNull
    public final RelativeLayout lytContest;

    @NonNull
    public final RelativeLayout lytPandingCategory;

    @NonNull
    public final LinearLayout lytQuizList;

    @NonNull
    public final LinearLayout lytSpin;

    /**
     * The view passed to bind, kept private and exposed only through getRoot.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Not found by id: bind sets it to the same root object as rootView, so this field and
     * getRoot() refer to one view.
     */
    @NonNull
    public final CoordinatorLayout mainLayout;

    @NonNull
    public final LinearLayout midScreen;

    @NonNull
    public final LinearLayout nameLyt;

    @NonNull
    public final MaterialCardView randomBattle;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RecyclerView recyclerViewPanding;

    /**
     * Declared as the project's GridRecyclerView rather than a plain RecyclerView, so the
     * rv_quiz_list view must be of that type.
     */
    @NonNull
    public final GridRecyclerView rvQuizList;

    @NonNull
    public final ShimmerFrameLayout shimmerViewContainer;

    @NonNull
    public final MaterialCardView spinCard;

    @NonNull
    public final Toolbar toolBar;

    @NonNull
    public final RelativeLayout topLyt;

    @NonNull
    public final TextView tvAlert;

    @NonNull
    public final TextView tvAllContest;

    @NonNull
    public final TextView tvCoins;

    @NonNull
    public final TextView tvContestZone;

    @NonNull
    public final TextView tvEmail;

    @NonNull
    public final TextView tvEntryCoins;

    @NonNull
    public final TextView tvMoney;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPandingquizZone;

    @NonNull
    public final TextView tvQuizZone;

    @NonNull
    public final TextView tvRank;

    @NonNull
    public final TextView tvScore;

    /**
     * Declared as the project's GradientTextView, so the view with the tvTitle id must be of that
     * class rather than a plain TextView.
     */
    @NonNull
    public final GradientTextView tvTitle;

    @NonNull
    public final TextView tvViewAll;

    @NonNull
    public final TextView tvWinCoins;

    /**
     * Only bind calls this, after checking each view for null; it stores the references as given
     * without further checks, and from bind the rootView and mainLayout arguments are the same
     * object.
     */
    private ActivityMainBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
                                @NonNull TextView battleTitle, @NonNull RelativeLayout btnLayout,
                                @NonNull GridLayout coinLyt, @NonNull LinearLayout contentLayout,
                                @NonNull FrameLayout frameLayout, @NonNull ImageView imgEarnCoin,
                                @NonNull CircleImageView imgProfile, @NonNull LinearLayout lytBattle,
                                @NonNull RelativeLayout lytBg, @NonNull RelativeLayout lytCategory,
                                @NonNull RelativeLayout lytContest,
                                @NonNull RelativeLayout lytPandingCategory, @NonNull LinearLayout lytQuizList,
                                @NonNull LinearLayout lytSpin, @NonNull CoordinatorLayout mainLayout,
                                @NonNull LinearLayout midScreen, @NonNull LinearLayout nameLyt,
                                @NonNull MaterialCardView randomBattle, @NonNull RecyclerView recyclerView,
                                @NonNull RecyclerView recyclerViewPanding,
                                @NonNull GridRecyclerView rvQuizList,
                                @NonNull ShimmerFrameLayout shimmerViewContainer,
                                @NonNull MaterialCardView spinCard, @NonNull Toolbar toolBar,
                                @NonNull RelativeLayout topLyt, @NonNull TextView tvAlert,
                                @NonNull TextView tvAllContest, @NonNull TextView tvCoins,
                                @NonNull TextView tvContestZone, @NonNull TextView tvEmail,
                                @NonNull TextView tvEntryCoins, @NonNull TextView tvMoney,
                                @NonNull TextView tvName, @NonNull TextView tvPandingquizZone,
                                @NonNull TextView tvQuizZone, @NonNull TextView tvRank,
                                @NonNull TextView tvScore, @NonNull GradientTextView tvTitle,
                                @NonNull TextView tvViewAll, @NonNull TextView tvWinCoins) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.battleTitle = battleTitle;
        this.btnLayout = btnLayout;
        this.coinLyt = coinLyt;
        this.contentLayout = contentLayout;
        this.frameLayout = frameLayout;
        this.imgEarnCoin = imgEarnCoin;
        this.imgProfile = imgProfile;
        this.lytBattle = lytBattle;
        this.lytBg = lytBg;
        this.lytCategory = lytCategory;
        this.lytContest = lytContest;
        this.lytPandingCategory = lytPandingCategory;
        this.lytQuizList = lytQuizList;
        this.lytSpin = lytSpin;
        this.mainLayout = mainLayout;
        this.midScreen = midScreen;
        this.nameLyt = nameLyt;
        this.randomBattle = randomBattle;
        this.recyclerView = recyclerView;
        this.recyclerViewPanding = recyclerViewPanding;
        this.rvQuizList = rvQuizList;
        this.shimmerViewContainer = shimmerViewContainer;
        this.spinCard = spinCard;
        this.toolBar = toolBar;
        this.topLyt = topLyt;
        this.tvAlert = tvAlert;
        this.tvAllContest = tvAllContest;
        this.tvCoins = tvCoins;
        this.tvContestZone = tvContestZone;
        this.tvEmail = tvEmail;
        this.tvEntryCoins = tvEntryCoins;
        this.tvMoney = tvMoney;
        this.tvName = tvName;
        this.tvPandingquizZone = tvPandingquizZone;
        this.tvQuizZone = tvQuizZone;
        this.tvRank = tvRank;
        this.tvScore = tvScore;
        this.tvTitle = tvTitle;
        this.tvViewAll = tvViewAll;
        this.tvWinCoins = tvWinCoins;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        // Returns the root exactly as passed to bind, whether it came from inflate or from a view
        // the caller inflated itself.
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the inflater has no parent to build layout
        // params from and the root's layout attributes from the XML are not turned into params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout's own root rather
        // than the parent; the parent, when present, only supplies layout params. Passing
        // attachToParent as true requires a non-null parent, because addView is then called on it.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView, so the lookups walk the freshly inflated tree in
        // both cases and the returned binding's root is that tree, not the parent.
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Looks up every required child view; the first missing one leaves the block with its id.
        int id;
        // Labeled block: any failed lookup breaks out to the code after it, and because id is
        // assigned before each lookup it still holds the id that failed. Lookups run in
        // alphabetical order of field name, so if only tvRank were absent, every earlier lookup
        // would succeed and id would equal R.id.tvRank on exit.
        missingId: {
            id = R.id.appbar;
            // The lookup is generic and its result is cast to the declared field type on
            // assignment, so a view that has the right id but the wrong class throws
            // ClassCastException here instead of being reported as missing.
            AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.battle_title;
            TextView battleTitle = ViewBindings.findChildViewById(rootView, id);
            if (battleTitle == null) {
                break missingId;
            }

            id = R.id.btnLayout;
            RelativeLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
            if (btnLayout == null) {
                break missingId;
            }

            id = R.id.coin_lyt;
            GridLayout coinLyt = ViewBindings.findChildViewById(rootView, id);
            if (coinLyt == null) {
                break missingId;
            }

            id = R.id.content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.frameLayout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.imgEarnCoin;
            ImageView imgEarnCoin = ViewBindings.findChildViewById(rootView, id);
            if (imgEarnCoin == null) {
                break missingId;
            }

            id = R.id.imgProfile;
            CircleImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
            if (imgProfile == null) {
                break missingId;
            }

            id = R.id.lyt_battle;
            LinearLayout lytBattle = ViewBindings.findChildViewById(rootView, id);
            if (lytBattle == null) {
                break missingId;
            }

            id = R.id.lytBg;
            RelativeLayout lytBg = ViewBindings.findChildViewById(rootView, id);
            if (lytBg == null) {
                break missingId;
            }

            id = R.id.lytCategory;
            RelativeLayout lytCategory = ViewBindings.findChildViewById(rootView, id);
            if (lytCategory == null) {
                break missingId;
            }

            id = R.id.lytContest;
            RelativeLayout lytContest = ViewBindings.findChildViewById(rootView, id);
            if (lytContest == null) {
                break missingId;
            }

            id = R.id.lytPandingCategory;
            RelativeLayout lytPandingCategory = ViewBindings.findChildViewById(rootView, id);
            if (lytPandingCategory == null) {
                break missingId;
            }

            id = R.id.lyt_quiz_list;
            LinearLayout lytQuizList = ViewBindings.findChildViewById(rootView, id);
            if (lytQuizList == null) {
                break missingId;
            }

            id = R.id.lyt_spin;
            LinearLayout lytSpin = ViewBindings.findChildViewById(rootView, id);
            if (lytSpin == null) {
                break missingId;
            }

            // No id lookup or null check: the root itself is cast to CoordinatorLayout, and a root
            // of any other class throws ClassCastException at this point, before the remaining
            // lookups run.
            CoordinatorLayout mainLayout = (CoordinatorLayout) rootView;

            id = R.id.midScreen;
            LinearLayout midScreen = ViewBindings.findChildViewById(rootView, id);
            if (midScreen == null) {
                break missingId;
            }

            id = R.id.nameLyt;
            LinearLayout nameLyt = ViewBindings.findChildViewById(rootView, id);
            if (nameLyt == null) {
                break missingId;
            }

            id = R.id.randomBattle;
            MaterialCardView randomBattle = ViewBindings.findChildViewById(rootView, id);
            if (randomBattle == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.recyclerViewPanding;
            RecyclerView recyclerViewPanding = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewPanding == null) {
                break missingId;
            }

            id = R.id.rv_quiz_list;
            // Same null check as the others; the cast to GridRecyclerView is what enforces the
            // custom type for this id.
            GridRecyclerView rvQuizList = ViewBindings.findChildViewById(rootView, id);
            if (rvQuizList == null) {
                break missingId;
            }

            id = R.id.shimmer_view_container;
            // Found like any other required view; the binding does not start or stop it.
            ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (shimmerViewContainer == null) {
                break missingId;
            }

            id = R.id.spinCard;
            MaterialCardView spinCard = ViewBindings.findChildViewById(rootView, id);
            if (spinCard == null) {
                break missingId;
            }

            id = R.id.toolBar;
            // This is the androidx appcompat Toolbar, matching the import, so a framework Toolbar
            // under this id would not satisfy the cast.
            Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            id = R.id.topLyt;
            RelativeLayout topLyt = ViewBindings.findChildViewById(rootView, id);
            if (topLyt == null) {
                break missingId;
            }

            id = R.id.tvAlert;
            TextView tvAlert = ViewBindings.findChildViewById(rootView, id);
            if (tvAlert == null) {
                break missingId;
            }

            id = R.id.tv_all_contest;
            TextView tvAllContest = ViewBindings.findChildViewById(rootView, id);
            if (tvAllContest == null) {
                break missingId;
            }

            id = R.id.tvCoins;
            TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
            if (tvCoins == null) {
                break missingId;
            }

            id = R.id.tv_contest_zone;
            TextView tvContestZone = ViewBindings.findChildViewById(rootView, id);
            if (tvContestZone == null) {
                break missingId;
            }

            id = R.id.tvEmail;
            TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvEmail == null) {
                break missingId;
            }

            id = R.id.tvEntryCoins;
            TextView tvEntryCoins = ViewBindings.findChildViewById(rootView, id);
            if (tvEntryCoins == null) {
                break missingId;
            }

            id = R.id.tvMoney;
            TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
            if (tvMoney == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_pandingquiz_zone;
            TextView tvPandingquizZone = ViewBindings.findChildViewById(rootView, id);
            if (tvPandingquizZone == null) {
                break missingId;
            }

            id = R.id.tv_quiz_zone;
            TextView tvQuizZone = ViewBindings.findChildViewById(rootView, id);
            if (tvQuizZone == null) {
                break missingId;
            }

            id = R.id.tvRank;
            TextView tvRank = ViewBindings.findChildViewById(rootView, id);
            if (tvRank == null) {
                break missingId;
            }

            id = R.id.tvScore;
            TextView tvScore = ViewBindings.findChildViewById(rootView, id);
            if (tvScore == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            GradientTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvViewAll;
            TextView tvViewAll = ViewBindings.findChildViewById(rootView, id);
            if (tvViewAll == null) {
                break missingId;
            }

            id = R.id.tvWinCoins;
            TextView tvWinCoins = ViewBindings.findChildViewById(rootView, id);
            if (tvWinCoins == null) {
                break missingId;
            }

            // Reached only when every lookup above returned non-null; the root is cast again here
            // for the constructor's rootView argument, alongside mainLayout, which holds the same
            // object.
            return new ActivityMainBinding((CoordinatorLayout) rootView, appbar, battleTitle, btnLayout,
                    coinLyt, contentLayout, frameLayout, imgEarnCoin, imgProfile, lytBattle, lytBg,
                    lytCategory, lytContest, lytPandingCategory, lytQuizList, lytSpin, mainLayout,
                    midScreen, nameLyt, randomBattle, recyclerView, recyclerViewPanding, rvQuizList,
                    shimmerViewContainer, spinCard, toolBar, topLyt, tvAlert, tvAllContest, tvCoins,
                    tvContestZone, tvEmail, tvEntryCoins, tvMoney, tvName, tvPandingquizZone, tvQuizZone,
                    tvRank, tvScore, tvTitle, tvViewAll, tvWinCoins);
        }
        // Only reached after a break, so id is the first required view that was not found;
        // getResourceName turns the int id into the package:type/entry form, which makes the
        // message readable, and it throws Resources.NotFoundException if the id is unknown to
        // these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // Fails at bind time instead of returning a binding with a null field, so a layout without
        // one of these ids shows up as soon as it is bound, with the id named in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
