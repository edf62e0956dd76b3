/*
 * Edits the vehicle make, model and colour for curbside pickup, keeping them in the current
 * basket's custom fields labelled "Make", "Model" and "Color". When the view is created, the
 * inputs are filled from those fields. On submit, the input texts are read on the calling thread
 * and a loading dialog is shown. The values are then written back through
 * BasketManager.setCustomField inside a TaskRunner task. When the task completes, the dialog is
 * closed and the fragment either shows the error, navigates to checkout or pops back, depending on
 * the navigation argument.
 */
package com.seltatix.apps.stock.views.order.checkout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.textfield.TextInputEditText
import com.olo.bubbas33.R
import com.seltatix.apps.stock.utils.AppUtils
import com.seltatix.drabelio.android.common.dialogs.LottieLoadingDialog
import com.seltatix.drabelio.android.common.views.DrabeLioButton
import com.seltatix.stock.ui.dashboard.DashboardConfig
import com.seltatix.stock.ui.dashboard.DashboardConfigFragmentHelper
import app.core.TaskRunner
import app.drabelio.manager.BasketManager

class CurbsideVehicleModalFragment : Fragment() {

    /**
     * isProceedToCheckout decides where a successful submit goes: forward to checkout when true,
     * back one screen otherwise.
     */
    private val args: CurbsideVehicleModalArgs by navArgs()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val dashboardConfig = DashboardConfig(
            titleType = DashboardConfig.TitleType.TEXT,
            title = getString(R.string.curbside_heading),
            navigationIconType = DashboardConfig.NavigationIconType.CLOSE,
            hasCartIcon = false,
        )

        // This is registered in onCreate, so the helper, as a lifecycle observer, receives the
        // fragment's later lifecycle events along with this configuration.
        lifecycle.addObserver(DashboardConfigFragmentHelper(this, dashboardConfig))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_curbside_vehicle, container, false)

        view.findViewById<DrabeLioButton>(R.id.submit_vehicle_modal).setOnClickListener {
            submitVehicle()
        }

        return view

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // populateFields uses requireView(), so it runs here, after onCreateView has returned the
        // inflated view.
        populateFields()
    }

    /**
     * Copies each custom field's value into the input whose label matches. Fields with a null
     * label or any other label are skipped, and if there is no manager instance or no basket,
     * nothing is filled. If a label appears twice, the later field's value wins.
     */
    private fun populateFields() {
        BasketManager.getInstance()?.basket?.let {
            for (customField in it.customFields) {
                val fieldName = customField.label ?: continue
                when (fieldName) {
                    "Make" -> requireView().findViewById<TextInputEditText>(R.id.vehicleMake)
                        .setText(customField.value)
                    "Model" -> requireView().findViewById<TextInputEditText>(R.id.vehicleModel)
                        .setText(customField.value)
                    "Color" -> requireView().findViewById<TextInputEditText>(R.id.vehicleColor)
                        .setText(customField.value)
                }
            }
        }
    }

    private fun submitVehicle() {
        LottieLoadingDialog.showLoading(requireActivity(), resources.getString(R.string.pleaseWait))

        // The input texts are read when the button is pressed, before the task runs.
        val make =
            requireView().findViewById<TextInputEditText>(R.id.vehicleMake).text.toString()
        val model =
            requireView().findViewById<TextInputEditText>(R.id.vehicleModel).text.toString()
        val color =
            requireView().findViewById<TextInputEditText>(R.id.vehicleColor).text.toString()
        // The basket update runs as a throwing task. onComplete receives null on success or the
        // thrown error otherwise.
        TaskRunner.runAsyncWithCallback(TaskRunner.ThrowingRunnable {
            updateBasketFields(make, model, color)
        }, object : TaskRunner.ErrorCallback {
            override fun onComplete(error: Throwable?) {
                // The dialog is dismissed on both success and failure, before either outcome is
                // handled.
                LottieLoadingDialog.dismissInstance()
                if (null != error) {
                    // The error is shown only if the fragment still has an activity, since it may
                    // have been detached while the task ran.
                    activity?.let { AppUtils.showThrowable(it, error) }
                } else if (isAdded) {
                    if (args.isProceedToCheckout) {
                        findNavController().navigate(CurbsideVehicleModalDirections.getCurbsideToCheckoutAction())
                    } else {
                        findNavController().popBackStack()
                    }
                }
            }
        })
    }

    /**
     * Each matching field is changed in place through also and then passed to setCustomField. For
     * example, with fields [Make, Phone, Color], setCustomField is called twice and the model is
     * never stored.
     */
    private fun updateBasketFields(make: String, model: String, color: String) {
        BasketManager.getInstance()?.basket?.let {
            for (customField in it.customFields) {
                val fieldName = customField.label ?: continue
                when (fieldName) {
                    "Make" -> BasketManager.getInstance()
                        .setCustomField(customField.also { it.value = make })
                    "Model" -> BasketManager.getInstance()
                        .setCustomField(customField.also { it.value = model })
                    "Color" -> BasketManager.getInstance()
                        .setCustomField(customField.also { it.value = color })
                }
            }
        }
    }
}
