/*
 * Shows a score-distribution grid for the model that actionStart stores in
 * PoissonDistributionService before it launches the screen. onCreate sets the header texts and
 * calls fetchData. fetchData reads the bf list back from the service and binds it to a five-column
 * grid with striped rows. onDestroy clears the shared service value once the activity is
 * finishing.
 */
package com.pribetor.ouhe.activities

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager

import com.pribetor.ouhe.R
import com.pribetor.ouhe.adapter.BaseBindingRecyclerAdapter
import com.pribetor.ouhe.databinding.ActivityPoissonDistributionScoreBinding
import com.pribetor.ouhe.models.PoissonDistributionModel
import com.pribetor.ouhe.services.PoissonDistributionService
import com.pribetor.ouhe.utils.NewStatusBarUtil

class PoissonDistributionScoreActivity: BaseActivity() {

    companion object {
        /**
         * The model goes through the service's shared slot rather than the Intent, and a null
         * model launches nothing.
         */
        fun actionStart(context: Context?, model: PoissonDistributionModel?) {
            if (model == null) {
                return
            }

            PoissonDistributionService.setData(model)
            context?.startActivity(Intent(context, PoissonDistributionScoreActivity::class.java))
        }
    }

    private lateinit var binding: ActivityPoissonDistributionScoreBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_poisson_distribution_score)
        baseTitleImmersive()
        NewStatusBarUtil.darkMode(this, false)

        binding.title = "比分分布"
        binding.text1 = "比分"
        binding.text2 = "竞彩指数"
        binding.text3 = "泊松指数"
        fetchData()
    }

    private fun fetchData() {
        val data = PoissonDistributionService.getData()
        // A missing model, a null bf list or an empty one leaves the grid with no layout manager
        // or adapter.
        val bf = data?.bf ?: return
        if (bf.isEmpty()) {
            return
        }

        val layoutManager = GridLayoutManager(this, 5)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Positions 12 and 30 each fill three of the five columns, and every other item
                // fills one.
                return if (position == 12 || position == 30) {
                    3
                } else {
                    1
                }
            }
        }

        val adapter = object : BaseBindingRecyclerAdapter<Map<String, String>>(bf, R.layout.poisson_distribution_score_item) {
            override fun bindOtherVariable(binding: ViewDataBinding, item: Map<String, String>, position: Int) {
                // Item 12 spans 3 cells, so later items are shifted by 2 cells in the grid
                var index = if (position > 12) {
                    position + 2
                } else {
                    position
                }
                // Rows of five cells alternate colour by the parity of index / 5. For example,
                // position 13 maps to index 15, which is row 3 and white, while position 12 stays
                // at index 12, row 2, and is tinted.
                if ((index / 5) % 2 != 0) {
                    binding.root.setBackgroundColor(resources.getColor(R.color.colorWhite))
                } else {
                    binding.root.setBackgroundColor(resources.getColor(R.color.colorMatchAnalysisPoissonDistributionBFOdd))
                }
            }
        }
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
    }

    override fun onDestroy() {
        super.onDestroy()

        // Only a finishing activity clears the shared data, so an activity that is recreated can
        // still read it in fetchData.
        if (isFinishing) {
            PoissonDistributionService.setData(null)
        }
    }
}
