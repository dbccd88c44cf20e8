-- Prints each TPNTapJoy event; shows the interstitial once loaded, then the video.
TPNTapJoy.setListener(function(event)
	print(event.name, event.success, event.placement, event.reward)
	if event.name == "interstitialLoaded" and event.success then
		TPNTapJoy.showInterstitial(event.placement)
	elseif event.name == "interstitialClosed" and TPNTapJoy.hasOfferAvailable() then
		TPNTapJoy.showIncentivizedInterstitial()
	end
end)
TPNTapJoy.init("app-id", "secret-key")
TPNTapJoy.cacheInterstitial("menu")
TPNTapJoy.setupIncentivizedVideo("bonus")
