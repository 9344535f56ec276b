/*
 * Shows a user's transaction log as a paged list. Once the host activity exists, it requests page
 * 0 from the log service with the device id, token and user id, decrypts the wrapped body and
 * parses it into TransactionLogResponsePojo. A non-empty first page seeds DebitLogAdapter and
 * attaches a scroll listener, while an empty one hides the list and shows the no-debits text. Each
 * later scroll advances currentPage, waits one second and requests the next page, appending its
 * rows and a loading-footer row. The callbacks and the listener share isLoading, isLastPage and
 * currentPage, so these must be reset together, as onActivityCreated does.
 */
package com.lorravex.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorravex.R;
import com.lorravex.SessionManager.Sharedpreference;
import com.lorravex.Utills.DecryptionAlgorithm;
import com.lorravex.Utills.GsonCall;
import com.lorravex.Utills.PaginationScrollListener;
import com.lorravex.retrofitPojos.CommonPojoForDecryption;
import com.lorravex.retrofitPojos.Metadata;
import com.lorravex.retrofitPojos.transactionlog.TransactionLogResponse;
import com.lorravex.retrofitPojos.transactionlog.TransactionLogResponsePojo;
import com.lorravex.retrofitPojos.transactionlog.UserQuery;
import com.lorravex.retrofitoperation.AppClient;
import com.lorravex.retrofitoperation.AppInterface;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransactionLogFragment extends Fragment {

    private TextView tvNoDebits;
    private LinearLayout llDebitLog;
    private RecyclerView rvDebitLog;
    private AppInterface logService;
    static Typeface typeface;
    private Sharedpreference mSharedpreference;
    /**
     * Set true when a next-page request starts and false when it ends, whether or not it succeeds;
     * the scroll listener reads it through isLoading().
     */
    private boolean isLoading = false;
    /**
     * Becomes true when a next-page response is empty, or when a non-empty one arrives after
     * currentPage has passed TOTAL_PAGES.
     */
    private boolean isLastPage = false;
    /**
     * Page cap: a non-empty page gets a loading footer only while currentPage is at most this
     * value, so page 11 sets isLastPage instead.
     */
    private int TOTAL_PAGES = 10;
    /**
     * Zero-based page index sent with each request; it is raised before a next-page fetch and
     * lowered again by endFailedPage so that a failed page is retried.
     */
    private int currentPage = PAGE_START;
    private static final int PAGE_START = 0;
    Metadata metadata;
    /**
     * Holds the most recently parsed page; both response callbacks overwrite it.
     */
    TransactionLogResponsePojo forYouActualResponse;
    private DebitLogAdapter adapter;
    private LinearLayoutManager linearLayoutManager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.debitlog, container, false);
    }

    /**
     * Only looks up the two views; the list is wired up later in onActivityCreated, which needs
     * the activity for the preferences and the layout manager.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rvDebitLog = (RecyclerView) view.findViewById(R.id.rv_debit_log);
        tvNoDebits = (TextView) view.findViewById(R.id.tv_no_debits);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSharedpreference = new Sharedpreference(getActivity());

        // Kept in a field because the pagination listener is built on this same manager.
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        rvDebitLog.setLayoutManager(linearLayoutManager);
        rvDebitLog.setItemAnimator(new DefaultItemAnimator());
        logService = AppClient.getClient().create(AppInterface.class);
        // Resetting the paging state here means a recreated activity starts again from page 0
        // instead of carrying over an old page number or last-page flag.
        currentPage = PAGE_START;
        isLoading = false;
        isLastPage = false;
        fetchDebitLogs();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Builds a fresh request on each call, so the page sent is whatever currentPage holds at that
     * moment; callers must update currentPage first.
     */
    private Call<CommonPojoForDecryption> call() {
        Map<String, String> headers = new HashMap<>();
        headers.put("device_id", mSharedpreference.getDeviceId());
        headers.put("Content-Type", "application/json");
        headers.put("api-key", "YOUR_API_KEY");
        UserQuery user = new UserQuery(mSharedpreference.getUserId());
     // The token and a UserQuery carrying the user id go with the page index, and the headers map
     // carries the device id, content type and api key.
     return   logService.PullDebitLogs(headers,currentPage,
                mSharedpreference.getToken(), user);
    }

    /**
     * Loads the first page. The body is an encrypted payload that is decrypted and then parsed
     * with the shared Gson instance. Any exception in that chain, including one from a null body,
     * is caught and only printed, which leaves the screen as it was.
     */
    private void fetchDebitLogs() {
        call().enqueue(new Callback<CommonPojoForDecryption>() {
            @Override
            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {
                CommonPojoForDecryption mCommonPojoForDecryption = response.body();
                try {
                    forYouActualResponse = GsonCall.getGsonInstance().
                            fromJson(DecryptionAlgorithm.decryptResponse(mCommonPojoForDecryption.getResponse()), TransactionLogResponsePojo.class);

                    // Only a metadata message of exactly "success" is handled; any other message
                    // leaves the list untouched.
                    if (forYouActualResponse.getMetadata().getMessage().equals("success")) {
                        if (forYouActualResponse.getResponse().size() > 0) {
                            Log.i("Response", "" + new Gson().toJson(forYouActualResponse.getResponse()));

                            List<TransactionLogResponse> results = forYouActualResponse.getResponse();
                            // The new adapter wraps the returned list itself, so later addAll
                            // calls append to that same list.
                            adapter = new DebitLogAdapter(results, getActivity());
                            rvDebitLog.setAdapter(adapter);
                            // The scroll listener is attached only after a non-empty first page is
                            // shown, so an empty log never triggers next-page requests.
                            loadPagination();
                        } else {
                            rvDebitLog.setVisibility(View.GONE);
                            tvNoDebits.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {
            }
        });
    }

    private List<TransactionLogResponse> fetchResults(Response<TransactionLogResponsePojo> response) {
        TransactionLogResponsePojo topRatedMovies = response.body();
        System.out.println("Response" + new Gson().toJson(topRatedMovies));
        return topRatedMovies.getResponse();
    }


    /**
     * Attaches a PaginationScrollListener over the shared layout manager and passes it the
     * fragment's paging fields through the overridden getters.
     */
    private void loadPagination() {

        rvDebitLog.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // isLoading is set and the page raised before the delayed fetch, because call()
                // reads currentPage when it builds the request; from page 0, the request sent asks
                // for page 1.
                isLoading = true;
                currentPage += 1;

                // The Handler posts to the thread that creates it, and the fetch runs one second
                // later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fetchNextLogs();
                    }
                }, 1000);
            }

            @Override
            public int getTotalPageCount() {
                return TOTAL_PAGES;
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });
    }

    /**
     * Loads the page held in currentPage and appends it. Every path clears isLoading: success does
     * so directly, while a non-success message, a decrypt or parse exception, or a network failure
     * goes through endFailedPage.
     */
    private void fetchNextLogs() {
        call().enqueue(new Callback<CommonPojoForDecryption>() {
            @Override
            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {
                CommonPojoForDecryption mCommonPojoForDecryption = response.body();
                try {
                    forYouActualResponse = GsonCall.getGsonInstance().
                            fromJson(DecryptionAlgorithm.decryptResponse(mCommonPojoForDecryption.getResponse()), TransactionLogResponsePojo.class);

                    if (forYouActualResponse.getMetadata().getMessage().equals("success")) {
                        // The footer row added after the previous page is removed before the new
                        // rows go in, so that the footer stays last.
                        adapter.removeLoadingFooter();
                        isLoading = false;
                        Log.i("Response", "" + new Gson().toJson(forYouActualResponse.getResponse()));
                        List<TransactionLogResponse> results = forYouActualResponse.getResponse();
                        if (results.size() > 0) {
                            adapter.addAll(results);
                            // With TOTAL_PAGES at 10, pages 1 to 10 each end with a new footer,
                            // and a non-empty page 11 marks the last page without one.
                            if (currentPage <= TOTAL_PAGES) adapter.addLoadingFooter();
                            else isLastPage = true;
                        } else {
                            // An empty page ends paging, and no footer is added back.
                            isLoading = false;
                            isLastPage = true;
                        }
                    } else {
                        endFailedPage();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    endFailedPage();
                }
            }

            @Override
            public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {
                // A failed page load drops the footer; the same page is asked for again on the
                // next scroll.
                endFailedPage();
            }
        });
    }

    /**
     * Undoes the increment made in loadMoreItems: it drops the footer, clears isLoading and steps
     * currentPage back. A failure on page 3 leaves currentPage at 2, so the next scroll asks for
     * page 3 again.
     */
    private void endFailedPage() {
        adapter.removeLoadingFooter();
        isLoading = false;
        currentPage -= 1;
    }

    /**
     * Adapter backed directly by valueList. A loading footer is a blank TransactionLogResponse
     * appended to that list, and isLoadingAdded marks that the last element is that footer.
     */
    public class DebitLogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public static final int HEADER = 0;
        public static final int CHILD = 1;
        private boolean isLoadingAdded = false;
        private static final int LOADING = 1;
        private static final int ITEM = 0;
        Context context;
        List<TransactionLogResponse> valueList;
        ProgressBar progressBar;
        DebitLogHeaderViewHolder viewHolder;

        public DebitLogAdapter(List<TransactionLogResponse> valueList, Context context) {
            this.context = context;
            this.valueList = valueList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

            RecyclerView.ViewHolder viewHolder = null;
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            // HEADER inflates a transaction row and CHILD inflates a progress-bar row.
            switch (viewType) {
                case HEADER:
                    viewHolder = getViewHolder(viewGroup, inflater);
                    break;
                case CHILD:
                    View view2 = inflater.inflate(R.layout.item_progress, viewGroup, false);
                    progressBar = (ProgressBar) view2.findViewById(R.id.loadmore_progress);
                    progressBar.setVisibility(View.VISIBLE);
                    viewHolder = new LoadingVH(view2);
                    break;
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            // The model is read for every position, the footer included; the footer's blank object
            // is simply not used in the CHILD case.
            TransactionLogResponse modelResponse = valueList.get(position);
            switch (getItemViewType(position)) {
                case HEADER:
                    viewHolder = (DebitLogHeaderViewHolder) holder;
                    viewHolder.tvDate.setText(modelResponse.getDateTime());
                    viewHolder.transaction_id.setText(modelResponse.getTransactionId());
                    viewHolder.tvPrice.setText(String.valueOf(modelResponse.getAmount()));
                    // The article title is shown unless it is empty or "0" (case-insensitive), in
                    // which case the article bundle's title is used.
                    if (!modelResponse.getArticle().getTitle().equalsIgnoreCase("") && !modelResponse.getArticle().getTitle().equalsIgnoreCase("0")) {
                        viewHolder.tvTitle.setText(modelResponse.getArticle().getTitle());
                    } else {
                        viewHolder.tvTitle.setText(modelResponse.getArticleBundle().getTitle());
                    }
                    // A gateway of "card" or "nb", in any letter case, shows the credited icon;
                    // every other gateway shows the debited icon.
                    if (modelResponse.getGateway().toLowerCase().equalsIgnoreCase("card")||modelResponse.getGateway().toLowerCase().equalsIgnoreCase("nb")){
                        viewHolder.credit_or_debit.setImageResource(R.mipmap.credited);
                    }
                    else
                        viewHolder.credit_or_debit.setImageResource(R.mipmap.debited);

                    break;

                case CHILD:
                    break;
            }
        }

        private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
            RecyclerView.ViewHolder viewHolder;
            View v1 = inflater.inflate(R.layout.transactionlog, parent, false);
            viewHolder = new DebitLogHeaderViewHolder(v1);
            return viewHolder;
        }

        @Override
        public int getItemCount() {
            return (null != valueList ? valueList.size() : 0);
        }

        @Override
        public int getItemViewType(int position) {
            // Only the last position can be a footer, and only while isLoadingAdded is set; with
            // five rows including a footer, position 4 is CHILD and positions 0 to 3 are HEADER.
            return (position == valueList.size() - 1 && isLoadingAdded) ? CHILD : HEADER;
        }

        public TransactionLogResponse getItem(int position) {
            return valueList.get(position);
        }

        private void add(TransactionLogResponse responseUtility) {
            valueList.add(responseUtility);
            // Each insert is notified separately, so addAll of n rows sends n insert events.
            notifyItemInserted(valueList.size() - 1);
        }

        public void addAll(List<TransactionLogResponse> responseUtilities) {
            for (TransactionLogResponse responseUtility : responseUtilities) {
                add(responseUtility);
            }
        }

        public void addLoadingFooter() {
            isLoadingAdded = true;
            // The footer is a real list element, so getItemCount includes it.
            add(new TransactionLogResponse());
        }

        /**
         * Removes rows from the front one at a time; remove finds each row with indexOf, which
         * relies on the element's equals.
         */
        public void clear() {
            isLoadingAdded = false;
            while (getItemCount() > 0) {
                remove(getItem(0));
            }
        }

        public void remove(TransactionLogResponse responseUtility) {
            // indexOf returns the first match, so when rows are equal the earliest one is removed.
            int position = valueList.indexOf(responseUtility);
            if (position > -1) {
                valueList.remove(position);
                notifyItemRemoved(position);
            }
        }

        public void removeLoadingFooter() {
            // only drop the last row when it is the loading placeholder
            boolean hadFooter = isLoadingAdded;
            isLoadingAdded = false;

            // The last element is read even when no footer was flagged; only the flag and a
            // non-null element decide whether it is removed.
            int position = valueList.size() - 1;
            TransactionLogResponse responseUtility = getItem(position);

            if (hadFooter && responseUtility != null) {
                valueList.remove(position);
                notifyItemRemoved(position);
            }
        }

        private class LoadingVH extends RecyclerView.ViewHolder {

            public LoadingVH(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Caches the transaction-row views so that binding does not search the layout again.
     */
    private static class DebitLogHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvPrice, tvDate;
        LinearLayout layoutReplacedArticle;
        TextView transaction_id;
        ImageView credit_or_debit;
        public DebitLogHeaderViewHolder(View view) {
            super(view);
            tvDate = (TextView) view.findViewById(R.id.date);
            tvTitle = (TextView) view.findViewById(R.id.title);
            tvPrice = (TextView) view.findViewById(R.id.amount);

            transaction_id = (TextView) view.findViewById(R.id.transaction_id);
            credit_or_debit = (ImageView) view.findViewById(R.id.credited_or_debited);
        }
    }
}
