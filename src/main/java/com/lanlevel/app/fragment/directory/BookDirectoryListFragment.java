/*
 * Shows a book's chapter list and opens the reader at the chapter the user taps. onCreate reads
 * the arguments set by newInstance, and onCreateView binds the views and builds the adapter over
 * directoryModelArrayList. Every later update clears and refills that list, then notifies the
 * adapter. Each resume requests the list from the server, first showing a cached copy when one
 * exists. Chapters numbered at or past item_start need a session and an info request, and a
 * chapter that is not free opens a pay dialog. Buying runs a chain of callbacks: pay, then a
 * book-user add request, then open the reader.
 */
package com.lanlevel.app.fragment.directory;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanenor.api.ApiClient;
import com.quanenor.api.data.PageParamsData;
import com.quanenor.api.request.BookBook_user_addRequest;
import com.quanenor.api.request.BookItem_infoRequest;
import com.quanenor.api.request.BookItem_listRequest;
import com.quanenor.api.request.BookPay_itemRequest;
import com.quanenor.api.response.BookItem_infoResponse;
import com.quanenor.api.response.BookItem_listResponse;
import com.quanenor.api.table.BookTable;
import com.quanenor.api.table.Book_itemTable;
import com.google.gson.Gson;
import com.qddnovel.app.R;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.adapter.home.user.directory.DirectoryListTotalAdapter;
import com.lanlevel.app.event.DetailFinishEvent;
import com.lanlevel.app.event.FinishEvent;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.base.BackHandledFragment;
import com.lanlevel.app.fragment.core.ReadBookActivity;
import com.lanlevel.app.fragment.dialog.ReadPayDialog;
import com.lanlevel.app.fragment.userinfo.UserPreLoginFragment;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.tframework.utils.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 显示目录的列表
 */
public class BookDirectoryListFragment extends BaseFrameFragment implements ApiClient.OnSuccessListener {
	/**
	 * Bundle keys for the book name, the book id, the serialized BookTable and the isRead flag.
	 */
	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";
	private static final String ARG_PARAM3 = "param3";
	private static final String ARG_PARAM4 = "param4";

	private String mParam1;//点击的书名
	private String mParam2;//书的id
	/**
	 * The reader is launched with this object after its view_book_item_id is set to the chosen
	 * chapter's id.
	 */
	BookTable bookTable;
	/**
	 * When this equals "1", opening a chapter also posts DetailFinishEvent and finishes the host
	 * activity.
	 */
	String isRead;

	DirectoryListTotalAdapter directoryListTotalAdapter;
	/**
	 * Backs the adapter and is shared by every load path, so it must be refilled in place rather
	 * than replaced.
	 */
	ArrayList<Book_itemTable> directoryModelArrayList;

	/**
	 * Holds the latest list response. Item taps and cached sorting read item_start from it, so it
	 * must be set before initClick runs.
	 */
	BookItem_listResponse bookItemListResponse;
	BookItem_listRequest bookItemListRequest;

	ReadPayDialog readPayDialog;

	private boolean haveNext = true;

	/**
	 * Holds "asc" or "desc" and is sent as pageParams.order on every list request.
	 */
	private String order = "asc";

	/**
	 * Assigned by the view injector, and null between onDestroyView and the next inject.
	 */
	ListView lvDirectory;

	TextView llEmptyText;

	TextView llEmptySubtext;

	LinearLayout llEmpty;

	TextView tvChapterLoading;

	TextView tvChapterSort;

	RelativeLayout rlBottom;

	RelativeLayout rlRootDirectory;

	/**
	 * Use this factory method to create a new instance of
	 * this fragment using the provided parameters.
	 *
	 * @param param1 Parameter 1.
	 * @param param2 Parameter 2.
	 * @return A new instance of fragment BookDirectoryListFragment.
	 */
	public static BookDirectoryListFragment newInstance(String param1, String param2, BookTable bookTable, String isRead) {
		// These are static fields, so they are set before the fragment exists and are shared by
		// every instance; the last call to newInstance wins.
		PopActivity.gShowNavigationBar = true;
		BackHandledFragment.title = param1;
		BackHandledFragment.topRightText = "";
		BackHandledFragment.titleResId = 0;
		BookDirectoryListFragment fragment = new BookDirectoryListFragment();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, param1);
		args.putString(ARG_PARAM2, param2);//书的id
		args.putSerializable(ARG_PARAM3, bookTable);
		args.putString(ARG_PARAM4, isRead);
		fragment.setArguments(args);
		return fragment;
	}

	public BookDirectoryListFragment() {
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments, all four fields stay null.
		if (getArguments() != null) {
			mParam1 = getArguments().getString(ARG_PARAM1);
			mParam2 = getArguments().getString(ARG_PARAM2);
			bookTable = (BookTable) getArguments().getSerializable(ARG_PARAM3);
			isRead = getArguments().getString(ARG_PARAM4);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_novel_book_look_directory_fragment, container, false);
		// Must run before initData, which sets the adapter on lvDirectory.
		ButterKnife.inject(this, view);
		initData();
		return view;
	}

	/**
	 * 用于判断回到目录时的处理
	 */
	@Override
	public void onResume() {
		super.onResume();
		// The cache is keyed by the book id. With no cache, a progress dialog is shown while the
		// list loads. With a cache, the stored JSON is parsed with Gson and shown at once, and a
		// fresh list is still requested without a dialog. Both paths rely on initData having
		// created the list and adapter.
		if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(getContext()).getDirectoryCache(mParam2))) {
			myProgressDialog = new MyProgressDialog2(getContext(), getContext().getResources().getString(R.string.text_load));
			myProgressDialog.show();

			bookItemListRequest = new BookItem_listRequest();
			bookItemListRequest.id = mParam2;
			bookItemListRequest.pageParams = new PageParamsData();
			bookItemListRequest.pageParams.order = order;
			apiClient.doBookItem_list(bookItemListRequest, this);
		} else {
			Gson gson = new Gson();
			bookItemListResponse = gson.fromJson(SharedPrefsUtil.getInstance(getContext()).getDirectoryCache(mParam2), BookItem_listResponse.class);
			directoryModelArrayList.clear();
			directoryModelArrayList.addAll(bookItemListResponse.data.list);
			directoryListTotalAdapter.setItemStart(bookItemListResponse.data.item_start);
			directoryListTotalAdapter.notifyDataSetChanged();
			// For example, a last_chapter of "120" makes the label read 已连载至120章.
			tvChapterLoading.setText("已连载至" + bookItemListResponse.data.last_chapter + "章");

			bookItemListRequest = new BookItem_listRequest();
			bookItemListRequest.id = mParam2;
			bookItemListRequest.pageParams = new PageParamsData();
			bookItemListRequest.pageParams.order = order;
			apiClient.doBookItem_list(bookItemListRequest, this);
		}
	}

	private void initData() {
		directoryModelArrayList = new ArrayList<>();
		directoryListTotalAdapter = new DirectoryListTotalAdapter(directoryModelArrayList, getContext());
		lvDirectory.setAdapter(directoryListTotalAdapter);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.reset(this);
		System.gc();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels outstanding requests after the fields they would use have been released.
		if (apiClient != null)
			apiClient.cancelRequests();
		bookItemListResponse = null;
		mParam1 = null;
		mParam2 = null;
		isRead = null;
		bookTable = null;
		directoryListTotalAdapter = null;
		directoryModelArrayList = null;
		bookItemListRequest = null;
		haveNext = true;
		order = null;
		System.gc();
	}

	@Override
	public void callback(JSONObject object) {
		// A response can arrive after the fragment is detached or while its activity is finishing.
		// Returning here keeps the callback from touching views that may no longer exist.
		if (getActivity() == null) {
			if (apiClient != null)
				apiClient.cancelRequests();
			return;
		}
		if (getActivity().isFinishing()) {
			if (apiClient != null)
				apiClient.cancelRequests();
			return;
		}
		if (myProgressDialog != null && myProgressDialog.isShowing()) {
			myProgressDialog.dismiss();
		}

		// An empty list shows the empty text and hides the bottom bar, but leaves the previously
		// shown rows in the list.
		bookItemListResponse = new BookItem_listResponse(object);

		if (bookItemListResponse.data.list == null || bookItemListResponse.data.list.size() == 0) {
			llEmpty.setVisibility(View.VISIBLE);
			llEmptyText.setText(getContext().getString(R.string.text_no_content));
			rlBottom.setVisibility(View.GONE);
		} else {
			llEmpty.setVisibility(View.GONE);
			rlBottom.setVisibility(View.VISIBLE);
			lvDirectory.setVisibility(View.VISIBLE);
			Log.e("---------->", bookItemListResponse.data.item_coin);
			Log.e("---------->", bookItemListResponse.data.user_score);
			// Copies the book-level price and user balance onto every row. For example, item_coin
			// "10" and user_score "50" give each chapter item_coin "10" and user_coin "50". The
			// adapter and the pay dialog read these values from the rows.
			for (int i = 0; i < bookItemListResponse.data.list.size(); i++) {
				bookItemListResponse.data.list.get(i).item_coin = bookItemListResponse.data.item_coin;
				bookItemListResponse.data.list.get(i).user_coin = bookItemListResponse.data.user_score;
			}
			directoryModelArrayList.clear();
			directoryModelArrayList.addAll(bookItemListResponse.data.list);
			directoryListTotalAdapter.setItemStart(bookItemListResponse.data.item_start);
			directoryListTotalAdapter.notifyDataSetChanged();
		}
		tvChapterLoading.setText("已连载至" + bookItemListResponse.data.last_chapter + "章");
		// Called on every response. setOnItemClickListener replaces the earlier listener, so only
		// one is active. Taps made before the first response do nothing.
		initClick();
	}

	private void initClick() {
		lvDirectory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				// FinishEvent is posted on every tap, before any branching.
				EventBus.getDefault().post(new FinishEvent("OK"));
				// A chapter is gated only when its chapter number is non-empty and item_start is
				// not above it. For example, with item_start "20", chapter "25" is gated and
				// chapter "5" opens directly. Both values go through Integer.parseInt, which
				// throws on non-numeric text.
				if (!TextUtils.isEmpty(directoryModelArrayList.get(position).chapter) && Integer.parseInt(bookItemListResponse.data.item_start) <= Integer.parseInt(directoryModelArrayList.get(position).chapter)) {
					// With no session the login screen opens and no info request is sent.
					if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(getContext()).getSession())) {
						UserPreLoginFragment fragment = UserPreLoginFragment.newInstance();
						startActivityWithFragment(fragment);
					} else {
						myProgressDialog = new MyProgressDialog2(getActivity(), getActivity().getString(R.string.text_load));
						myProgressDialog.show();
						BookItem_infoRequest request = new BookItem_infoRequest();
						request.id = directoryModelArrayList.get(position).id;
						apiClient.doBookItem_info(request, new ApiClient.OnSuccessListener() {
							@Override
							public void callback(JSONObject object) {
								if (getActivity() == null) {
									if (apiClient != null)
										apiClient.cancelRequests();
									return;
								}
								if (getActivity().isFinishing()) {
									if (apiClient != null)
										apiClient.cancelRequests();
									return;
								}
								if (myProgressDialog != null && myProgressDialog.isShowing()) {
									myProgressDialog.dismiss();
								}
								BookItem_infoResponse response = new BookItem_infoResponse(object);
								if (response.data == null) {
									return;
								}
								if (response.data.info == null) {
									return;
								}
								// An empty is_free is handled like a free chapter. "1" opens the
								// pay dialog for the tapped row, and any other value opens the
								// reader.
								if (TextUtils.isEmpty(response.data.info.is_free)) {
									bookTable.view_book_item_id = response.data.info.id;
									// The chapter id comes from the info response, not from the
									// list row.
									ReadBookActivity.startActivity(activity, bookTable, bookTable.isFromSD, "1", -1, -1);
									// Finishing the host activity here closes the screen the user
									// came from once the reader is open.
									if (isRead.equals("1")) {
										EventBus.getDefault().post(new DetailFinishEvent("OK"));
										getActivity().finish();
									}
									return;
								}
								if (response.data.info.is_free.equals("1")) {
									//收费情况
									initPay(directoryModelArrayList.get(position));
								} else {
									//免费情况
									bookTable.view_book_item_id = response.data.info.id;
									ReadBookActivity.startActivity(activity, bookTable, bookTable.isFromSD, "1", -1, -1);
									if (isRead.equals("1")) {
										EventBus.getDefault().post(new DetailFinishEvent("OK"));
										getActivity().finish();
									}
								}
							}
						});
					}
				} else {
					// Ungated chapters open with the row's own id and no network call.
					bookTable.view_book_item_id = directoryModelArrayList.get(position).id;
					ReadBookActivity.startActivity(activity, bookTable, bookTable.isFromSD, "1", -1, -1);
					if (isRead.equals("1")) {
						EventBus.getDefault().post(new DetailFinishEvent("OK"));
						getActivity().finish();
					}
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Only the sort label is handled. Label text 正序 becomes 倒序 with order "asc", and any other
		// text becomes 正序 with order "desc".
		int i = v.getId();
		if (i == R.id.tv_chapter_sort) {
			if (tvChapterSort.getText().toString().trim().equals("正序")) {
				tvChapterSort.setText("倒序");
				order = "asc";
			} else {
				tvChapterSort.setText("正序");
				order = "desc";
			}

			// With no cache, the list is fetched again in the new order. With a cache, the loaded
			// rows are reversed in place without a request, but order is still updated for the
			// request made on the next resume.
			if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(getContext()).getDirectoryCache(mParam2))) {
				refresh();
			} else {
				//有缓存时直接颠倒已加载的目录
				Collections.reverse(directoryModelArrayList);
				directoryListTotalAdapter.setItemStart(bookItemListResponse.data.item_start);
				directoryListTotalAdapter.notifyDataSetChanged();
			}
		}
	}


	/**
	 * Any pay dialog still showing is dismissed first, so at most one is open. In the dialog's
	 * listener, only purchase "1" acts. Without a session it opens login through PopActivity's
	 * static gCurrentFragment. With a session it pays for the chapter and passes payLogin on as
	 * isChecked.
	 */
	final void initPay(final Book_itemTable book_itemTable) {
		if (readPayDialog != null && readPayDialog.isShowing()) {
			readPayDialog.dismiss();
			readPayDialog = null;
		}
		readPayDialog = new ReadPayDialog(apiClient, getActivity(), R.style.dialog,
				book_itemTable, bookTable.title, new ReadPayDialog.OnCloseListener() {
			@Override
			public void onClick(Dialog dialog, Book_itemTable bookItemTable, String purchase, final boolean payLogin) {
				if (purchase.equals("1")) {
					if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(getContext()).getSession())) {
						PopActivity.gCurrentFragment = UserPreLoginFragment.newInstance();
						Intent intent = new Intent(getContext(), PopActivity.class);
						startActivity(intent);
					} else {
						BookPay_itemRequest request = new BookPay_itemRequest();
						request.id = bookItemTable.id;
						apiClient.doBookPay_item(request, new ChapterBoughtCallback(BookDirectoryListFragment.this, payLogin, bookItemTable, dialog));
					}
				}
			}
		});
		readPayDialog.show();
	}

	/**
	 * Clears the rows and notifies the adapter before requesting, so the list stays empty until
	 * callback refills it.
	 */
	public void refresh() {

		myProgressDialog = new MyProgressDialog2(getContext(), getContext().getResources().getString(R.string.text_load));
		myProgressDialog.show();

		bookItemListRequest = new BookItem_listRequest();
		bookItemListRequest.id = mParam2;
		bookItemListRequest.pageParams = new PageParamsData();
		bookItemListRequest.pageParams.order = order;

		directoryModelArrayList.clear();
		directoryListTotalAdapter.notifyDataSetChanged();
		apiClient.doBookItem_list(bookItemListRequest, this);
	}

	/**
	 * Runs when the pay request's response arrives and holds explicit references to the fragment,
	 * the pay dialog, the chapter and the isChecked choice. It does not read the response body. If
	 * the activity is still usable, it sends the book-user add request, whose is_pay is "1" when
	 * isChecked is set and "0" otherwise.
	 */
	static class ChapterBoughtCallback implements ApiClient.OnSuccessListener {
		final BookDirectoryListFragment fragment;
		final Dialog dialog;
		final boolean isChecked;
		final Book_itemTable bookItemTable;

		ChapterBoughtCallback(BookDirectoryListFragment fragment, boolean isChecked, Book_itemTable bookItemTable, Dialog dialog) {
			this.fragment = fragment;
			this.isChecked = isChecked;
			this.bookItemTable = bookItemTable;
			this.dialog = dialog;
		}

		@Override
		public void callback(JSONObject jsonObject) {
			if (this.fragment.getActivity() == null) {
				if (this.fragment.apiClient != null) {
					this.fragment.apiClient.cancelRequests();
				}
				return;
			}
			// A finishing activity cancels the requests and sends nothing further, just like the
			// null case above.
			if (this.fragment.getActivity().isFinishing()) {
				if (this.fragment.apiClient != null) {
					this.fragment.apiClient.cancelRequests();
				}

			} else {
				BookBook_user_addRequest params;
				if (this.isChecked) {
					params = new BookBook_user_addRequest();
					params.book_id = this.fragment.bookTable.id;
					params.item_id = this.bookItemTable.id;
					params.is_pay = "1";
					this.fragment.apiClient.doBookBook_user_add(params, new OpenChapterWithAutoPayCallback(this));
				} else {
					params = new BookBook_user_addRequest();
					params.book_id = this.fragment.bookTable.id;
					params.item_id = this.bookItemTable.id;
					params.is_pay = "0";
					this.fragment.apiClient.doBookBook_user_add(params, new OpenChapterWithoutAutoPayCallback(this));
				}

			}
		}
	}

	/**
	 * Handles the add response that followed an is_pay "1" request. It closes the pay dialog, then
	 * opens the reader at the bought chapter.
	 */
	static class OpenChapterWithAutoPayCallback implements ApiClient.OnSuccessListener {
		final ChapterBoughtCallback outer;

		OpenChapterWithAutoPayCallback(ChapterBoughtCallback outer) {
			this.outer = outer;
		}

		@Override
		public void callback(JSONObject object) {
			// The activity is checked again because this response can arrive after the screen has
			// gone away.
			if (outer.fragment.getActivity() == null || outer.fragment.getActivity().isFinishing()) {
				if (outer.fragment.apiClient != null)
					outer.fragment.apiClient.cancelRequests();
				return;
			}
			outer.dialog.dismiss();
			outer.fragment.bookTable.view_book_item_id = outer.bookItemTable.id;
			ReadBookActivity.startActivity(outer.fragment.activity, outer.fragment.bookTable, outer.fragment.bookTable.isFromSD, "1", -1, -1);
			if (outer.fragment.isRead.equals("1")) {
				EventBus.getDefault().post(new DetailFinishEvent("OK"));
				outer.fragment.getActivity().finish();
			}
		}
	}

	/**
	 * Behaves exactly like OpenChapterWithAutoPayCallback, but follows the request sent with
	 * is_pay "0".
	 */
	static class OpenChapterWithoutAutoPayCallback implements ApiClient.OnSuccessListener {
		final ChapterBoughtCallback outer;

		OpenChapterWithoutAutoPayCallback(ChapterBoughtCallback outer) {
			this.outer = outer;
		}

		@Override
		public void callback(JSONObject object) {
			if (outer.fragment.getActivity() == null || outer.fragment.getActivity().isFinishing()) {
				if (outer.fragment.apiClient != null)
					outer.fragment.apiClient.cancelRequests();
				return;
			}

			// The dialog is dismissed before the reader starts, so it does not stay open behind
			// the reader.
			outer.dialog.dismiss();
			outer.fragment.bookTable.view_book_item_id = outer.bookItemTable.id;
			ReadBookActivity.startActivity(outer.fragment.activity, outer.fragment.bookTable, outer.fragment.bookTable.isFromSD, "1", -1, -1);
			if (outer.fragment.isRead.equals("1")) {
				EventBus.getDefault().post(new DetailFinishEvent("OK"));
				outer.fragment.getActivity().finish();
			}
		}
	}
}
