/*
 * Shows a four-column grid built from a PoissonDistributionModel that is handed over through
 * PoissonDistributionService instead of the Intent. actionStart stores the model and starts the
 * activity; onCreate sets the header labels, and fetchData reads the model's zjq list back, one
 * map per cell. onDestroy clears the stored model once the activity is finishing.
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

class PoissonDistributionHitActivity:BaseActivity() {
    companion object {
        /**
         * Does nothing when model is null; with a null context the model is still stored but no
         * activity starts.
         */
        fun actionStart(context: Context?,model:PoissonDistributionModel?) {
            model?.let {
                PoissonDistributionService.setData(it)
                context?.startActivity(Intent(context,PoissonDistributionHitActivity::class.java))
            }
        }
    }

    private lateinit var binding:ActivityPoissonDistributionScoreBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_poisson_distribution_score)
        baseTitleImmersive()
        NewStatusBarUtil.darkMode(this,false)

        binding.title = "进球数"
        binding.text1 = "进球数"
        binding.text2 = "竞彩指数"
        binding.text3 = "泊松指数"

        fetchData()
    }

    private fun fetchData() {
        // Leaves the grid empty when no model was stored or its zjq list is null or empty.
        val data = PoissonDistributionService.getData()?.zjq?:return
        if(data.isEmpty())return

        // Cells 0 to 3 form row 0 and 4 to 7 row 1, so position 5 gives (5/4)%2 = 1 and a white
        // background, while position 2 gives 0 and the BFOdd colour.
        val adapter = object:BaseBindingRecyclerAdapter<Map<String, String>>(data,R.layout.poisson_distribution_score_item) {
            override fun bindOtherVariable(binding: ViewDataBinding, item: Map<String, String>, position: Int) {
                // Alternate the background for each row of four cells
                if((position/4) % 2 != 0)
                    binding.root.setBackgroundColor(this@PoissonDistributionHitActivity.resources.getColor(R.color.colorWhite))
                else
                    binding.root.setBackgroundColor(this@PoissonDistributionHitActivity.resources.getColor(R.color.colorMatchAnalysisPoissonDistributionBFOdd))
            }

        }
        // The span count 4 must match the divisor in bindOtherVariable, or the colour bands would
        // no longer line up with grid rows.
        binding.recyclerView.layoutManager = GridLayoutManager(this,4)
        binding.recyclerView.adapter = adapter
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared data when the screen finishes so it does not outlive this screen.
        if (isFinishing) PoissonDistributionService.setData(null)
    }
}
