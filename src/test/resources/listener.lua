log = ''
TPNTapJoy.setListener(function(e)
	log = log .. e.name
	for _, k in ipairs{'success', 'placement', 'reward'} do
		if e[k] ~= nil then log = log .. ' ' .. tostring(e[k]) end
	end
	log = log .. '; '
end)
