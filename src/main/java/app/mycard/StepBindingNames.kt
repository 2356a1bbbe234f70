/* The names under which StepTwoFragment reads its binding's views. */
package app.mycard

import com.weldetra.stargirl.databinding.FragmentStepTwoBinding

internal val FragmentStepTwoBinding.nextButton get() = btnNext
internal val FragmentStepTwoBinding.addButton get() = btnAdd
internal val FragmentStepTwoBinding.keywordsList get() = listKeywords
internal val FragmentStepTwoBinding.realTypeButton get() = typeReal
internal val FragmentStepTwoBinding.fantasyTypeButton get() = typeFantasy
internal val FragmentStepTwoBinding.contentLayout get() = guideKeyboard

/** The name under which the scene step reads SceneAdapter2's scenes. */
internal fun app.ui.adapter.SceneAdapter2.getScenes() = scenes
