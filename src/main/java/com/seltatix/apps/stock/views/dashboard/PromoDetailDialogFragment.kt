/*
 * Shows a promo in a full-width dialog. show packs the PromoData into the fragment's arguments
 * under one key, and onViewCreated reads it back to fill the title, two subtitles, body and image.
 * Dynamic data supplies strings, an HTML body and an image URL that Glide loads. Fallback data
 * supplies string and drawable resource ids instead. onStart resizes the dialog window once the
 * base class has it.
 */
package com.seltatix.apps.stock.views.dashboard

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.data.daypartpromo.model.DynamicData
import app.data.daypartpromo.model.FallbackData
import app.data.daypartpromo.model.PromoData
import com.bumptech.glide.Glide
import com.olo.bubbas33.R
import com.seltatix.apps.stock.ViewIds
import com.seltatix.drabelio.android.common.views.DrabeLioTextView

class PromoDetailDialogFragment : DialogFragment() {

	companion object {

		/**
		 * The promo travels in the arguments rather than a field, so it survives the fragment
		 * being recreated; the key must match the one read in onViewCreated.
		 */
		internal fun show(fragmentManager: FragmentManager, promoData: PromoData) {
			val mayDayPromoDetailFragment = PromoDetailDialogFragment()

			mayDayPromoDetailFragment.arguments = bundleOf("promo_details" to promoData)
			mayDayPromoDetailFragment.show(fragmentManager, "PromoDetailDialogFragment")
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return inflater.inflate(R.layout.fragment_promo_detail, container, false)
	}

	override fun onStart() {
		super.onStart()
		val dialog = dialog
		if (dialog != null) {
			val width = ViewGroup.LayoutParams.MATCH_PARENT
			val height = ViewGroup.LayoutParams.WRAP_CONTENT
			// Spans the screen width while the height follows the content; the window may be null,
			// hence the safe call.
			dialog.window?.setLayout(width, height)
		}
	}

	@SuppressLint("WrongConstant")
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		val closeButton = requireView().findViewById<ImageView>(ViewIds.closeButton)
		closeButton.setOnClickListener {
			dismiss()
		}
		// Fills the close button's accessibility format string with the promo description text.
		closeButton.contentDescription = String.format(getString(R.string.x_close_element_ada), getString(R.string.promo_description))

		arguments?.let {
			// Throws if the arguments lack this key, so the fragment must be created through show.
			val promoData: PromoData = it.getParcelable("promo_details")!!

			when (promoData) {
				is DynamicData -> {
					requireView().findViewById<DrabeLioTextView>(ViewIds.promoTitleTxt).text = promoData.title
					requireView().findViewById<DrabeLioTextView>(ViewIds.promoSubtitle1Txt).text = promoData.subTitle1
					requireView().findViewById<DrabeLioTextView>(ViewIds.promoSubtitle2Txt).text = promoData.subTitle2
					Glide.with(this).load(promoData.imageUrl).into(requireView().findViewById<ImageView>(ViewIds.promoImage))

					// The body is HTML; its links are made clickable from API 24 on
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
						requireView().findViewById<DrabeLioTextView>(ViewIds.promoInfo).text = HtmlCompat.fromHtml(promoData.body, HtmlCompat.FROM_HTML_MODE_LEGACY)
						requireView().findViewById<DrabeLioTextView>(ViewIds.promoInfo).movementMethod = LinkMovementMethod.getInstance()
					} else {
						// Before API 24 the single-argument fromHtml is used, and no movement
						// method is set.
						requireView().findViewById<DrabeLioTextView>(ViewIds.promoInfo).text = Html.fromHtml(promoData.body)
					}
				}

				is FallbackData -> {
					// Here each field is a string resource id, and getText keeps any styling in
					// the resource.
					requireView().findViewById<DrabeLioTextView>(ViewIds.promoTitleTxt).text = getText(promoData.title)
					requireView().findViewById<DrabeLioTextView>(ViewIds.promoSubtitle1Txt).text = getText(promoData.subTitle1)
					requireView().findViewById<DrabeLioTextView>(ViewIds.promoSubtitle2Txt).text = getText(promoData.subTitle2)
					requireView().findViewById<DrabeLioTextView>(ViewIds.promoInfo).text = getText(promoData.body)
					// Resolves the drawable from its resource id, then Glide loads that drawable
					// into the image view.
					Glide.with(this).load(ContextCompat.getDrawable(requireContext(), promoData.promoImage)).into(requireView().findViewById<ImageView>(ViewIds.promoImage))
				}
			}
		}
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}
}
