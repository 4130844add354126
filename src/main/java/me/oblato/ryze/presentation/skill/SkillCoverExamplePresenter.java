/*
 * Shows a single example cover image. After registration with the Router, imageUrl is loaded into
 * ivCover, center-cropped and transformed with the WebP format.
 */
package me.oblato.ryze.presentation.skill;

import com.jude.router.Router;

import me.oblato.ryze.base.ImageLoader;
import me.oblato.ryze.base.presenter.FizzPresenter;
import me.oblato.ryze.databinding.SkillCoverExampleActivityBinding;
import win.himike.qiniu.format.ImageFormat;

public class SkillCoverExamplePresenter extends FizzPresenter<SkillCoverExampleActivityBinding>
{

	String imageUrl;

	@Override
	public void onViewCreated()
	{
		super.onViewCreated();
		Router.with(getContext()).register(this);
		ImageLoader.with(getContext()).load(imageUrl).centerCrop().transformWith(ImageFormat.webp).into(getBinding().ivCover);
	}
}
